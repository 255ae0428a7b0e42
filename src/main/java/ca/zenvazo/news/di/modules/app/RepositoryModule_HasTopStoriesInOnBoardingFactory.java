/*
 * Supplies the boolean named HAS_TOP_STORIES_IN_ON_BOARDING. get forwards the stored module to the
 * static helper, which returns the module's constant true as a boxed Boolean.
 */
package ca.zenvazo.news.di.modules.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_HasTopStoriesInOnBoardingFactory implements Factory<Boolean> {
  private final RepositoryModule module;

  public RepositoryModule_HasTopStoriesInOnBoardingFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return hasTopStoriesInOnBoarding(module);
  }

  public static RepositoryModule_HasTopStoriesInOnBoardingFactory create(RepositoryModule module) {
    return new RepositoryModule_HasTopStoriesInOnBoardingFactory(module);
  }

  // Static form for components that already hold the module and need no factory object.
  public static boolean hasTopStoriesInOnBoarding(RepositoryModule instance) {
    return instance.hasTopStoriesInOnBoarding();
  }
}
