/*
 * Dagger module with no bindings of its own beyond those inherited from RepositoryModule.
 */
package ca.zenvazo.news.di.modules.app;

import dagger.Module;

@Module
public class FlavorRepositoryModule extends RepositoryModule {
}
