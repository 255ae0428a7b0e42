/*
 * Supplies a GetVideoCategoriesUseCase by resolving a CategoriesRepository and a LogUtils from
 * their providers and passing them to the matching UseCaseModule method. The result is
 * null-checked before it is returned.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.categories.usecase.GetVideoCategoriesUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetVideoCategoriesUseCaseFactory implements Factory<GetVideoCategoriesUseCase> {
  /**
   * Held for the life of the factory and used as the receiver of every build call.
   */
  private final UseCaseModule module;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetVideoCategoriesUseCaseFactory(UseCaseModule module,
      Provider<CategoriesRepository> categoriesRepositoryProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetVideoCategoriesUseCase get() {
    // No instance is cached here. Each call re-resolves both providers and asks the module for a
    // use case again.
    return providesGetVideoCategoriesUseCase(module, categoriesRepositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetVideoCategoriesUseCaseFactory create(
      UseCaseModule module, Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetVideoCategoriesUseCaseFactory(module, categoriesRepositoryProvider, logProvider);
  }

  public static GetVideoCategoriesUseCase providesGetVideoCategoriesUseCase(UseCaseModule instance,
      CategoriesRepository categoriesRepository, LogUtils logUtils) {
    // Converts a null return from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesGetVideoCategoriesUseCase(categoriesRepository, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
