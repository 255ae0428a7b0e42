/*
 * Dagger module with no bindings of its own beyond those inherited from StorageModule.
 */
package ca.zenvazo.news.di.modules.app;

import dagger.Module;

@Module
public class FlavorStorageModule extends StorageModule {
}
