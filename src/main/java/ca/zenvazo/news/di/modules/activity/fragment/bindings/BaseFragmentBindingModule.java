package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import dagger.Module;

@Module
public abstract class BaseFragmentBindingModule {
}
