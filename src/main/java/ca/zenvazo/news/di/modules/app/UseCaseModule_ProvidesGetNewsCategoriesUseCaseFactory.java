/*
 * Turns a CategoriesRepository and a LogUtils into a GetNewsCategoriesUseCase by calling
 * UseCaseModule's matching method. get() pulls both dependencies from their providers at call time
 * and forwards them to the static helper. The helper does the module call and the null check, so
 * the same construction is available to callers that already hold the instances.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.categories.usecase.GetNewsCategoriesUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetNewsCategoriesUseCaseFactory implements Factory<GetNewsCategoriesUseCase> {
  private final UseCaseModule module;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetNewsCategoriesUseCaseFactory(UseCaseModule module,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetNewsCategoriesUseCase get() {
    // No result is remembered between calls. Every invocation resolves both providers and asks the
    // module again.
    return providesGetNewsCategoriesUseCase(module, categoriesRepositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetNewsCategoriesUseCaseFactory create(UseCaseModule module,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetNewsCategoriesUseCaseFactory(module, categoriesRepositoryProvider, logProvider);
  }

  public static GetNewsCategoriesUseCase providesGetNewsCategoriesUseCase(UseCaseModule instance,
      CategoriesRepository repository, LogUtils utils) {
    // If the module returns null, this raises NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.providesGetNewsCategoriesUseCase(repository, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
