/*
 * Declares no bindings itself; it only inherits those of BaseFragmentBindingModule.
 */
package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import dagger.Module;

@Module
public abstract class SplashActivityFragmentBindingModule extends BaseFragmentBindingModule {
}
