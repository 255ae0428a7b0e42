/*
 * Supplies a GetMostPopularArticlesUseCase whenever one is requested. It takes a
 * MostPopularRepository and a LogUtils from their providers and passes both, with the stored
 * UseCaseModule, to the module's matching method. get() drives the static helper, which refuses a
 * null result, so the same construction path is open to callers that already hold the instances.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.repository.MostPopularRepository;
import ca.zenvazo.news.domain.content.usecase.mostpopular.GetMostPopularArticlesUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetMostPopularArticlesUseCaseFactory implements Factory<GetMostPopularArticlesUseCase> {
  private final UseCaseModule module;

  private final Provider<MostPopularRepository> repositoryProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetMostPopularArticlesUseCaseFactory(UseCaseModule module,
      Provider<MostPopularRepository> repositoryProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetMostPopularArticlesUseCase get() {
    // Nothing is cached here. Each call pulls the repository and then the logger from their
    // providers and asks the module for a new use case.
    return providesGetMostPopularArticlesUseCase(module, repositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetMostPopularArticlesUseCaseFactory create(
      UseCaseModule module, Provider<MostPopularRepository> repositoryProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetMostPopularArticlesUseCaseFactory(module, repositoryProvider, logProvider);
  }

  public static GetMostPopularArticlesUseCase providesGetMostPopularArticlesUseCase(
      UseCaseModule instance, MostPopularRepository repository, LogUtils utils) {
    // If the module method returns null, this throws NullPointerException with the given message
    // instead of handing null to the injector.
    return Preconditions.checkNotNull(instance.providesGetMostPopularArticlesUseCase(repository, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
