/*
 * Supplies the boolean named HAS_TOP_STORIES_IN_CUSTOMIZE. get hands the stored module to the
 * static helper, which returns the module's constant true, autoboxed to a Boolean.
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
public final class RepositoryModule_HasTopStoriesInCustomizeFactory implements Factory<Boolean> {
  private final RepositoryModule module;

  public RepositoryModule_HasTopStoriesInCustomizeFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return hasTopStoriesInCustomize(module);
  }

  // Holds no cached value, so each get call runs the module method again; any singleton caching
  // happens in the component.
  public static RepositoryModule_HasTopStoriesInCustomizeFactory create(RepositoryModule module) {
    return new RepositoryModule_HasTopStoriesInCustomizeFactory(module);
  }

  public static boolean hasTopStoriesInCustomize(RepositoryModule instance) {
    return instance.hasTopStoriesInCustomize();
  }
}
