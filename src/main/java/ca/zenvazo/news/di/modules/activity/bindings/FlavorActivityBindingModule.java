/*
 * A Dagger module that adds no bindings to its empty parent module.
 */
package ca.zenvazo.news.di.modules.activity.bindings;

import dagger.Module;

@Module
public abstract class FlavorActivityBindingModule extends ActivityBindingModule {
}
