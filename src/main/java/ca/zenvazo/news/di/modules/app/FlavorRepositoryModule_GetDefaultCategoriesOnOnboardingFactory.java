/*
 * Provides the default list of CategoryEntity objects for onboarding by delegating to a
 * FlavorRepositoryModule instance held from construction; the list takes no other dependencies.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class FlavorRepositoryModule_GetDefaultCategoriesOnOnboardingFactory
    implements Factory<List<CategoryEntity>> {
  private final FlavorRepositoryModule module;

  public FlavorRepositoryModule_GetDefaultCategoriesOnOnboardingFactory(
      FlavorRepositoryModule module) {
    this.module = module;
  }

  @Override
  public List<CategoryEntity> get() {
    return getDefaultCategoriesOnOnboarding(module);
  }

  public static FlavorRepositoryModule_GetDefaultCategoriesOnOnboardingFactory create(
      FlavorRepositoryModule module) {
    return new FlavorRepositoryModule_GetDefaultCategoriesOnOnboardingFactory(module);
  }

  /**
   * A null list is rejected with NullPointerException; an empty list passes the check and is
   * returned as is.
   */
  public static List<CategoryEntity> getDefaultCategoriesOnOnboarding(FlavorRepositoryModule instance) {
    return Preconditions.checkNotNull(instance.getDefaultCategoriesOnOnboarding(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
