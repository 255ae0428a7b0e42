/*
 * Declares a Dagger module that holds no bindings of its own.
 */
package ca.zenvazo.news.di.modules.activity.bindings;

import dagger.Module;

@Module
public abstract class ActivityBindingModule {
}
