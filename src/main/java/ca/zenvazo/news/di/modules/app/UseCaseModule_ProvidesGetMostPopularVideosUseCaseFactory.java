/*
 * Creates GetMostPopularVideosUseCase instances by handing a MostPopularRepository and a LogUtils
 * to UseCaseModule's matching provides method. The three collaborators are fixed at construction.
 * get() resolves the two providers on every call and routes them through the static helper, which
 * checks the module's result for null before returning it.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.repository.MostPopularRepository;
import ca.zenvazo.news.domain.content.usecase.mostpopular.GetMostPopularVideosUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetMostPopularVideosUseCaseFactory implements Factory<GetMostPopularVideosUseCase> {
  private final UseCaseModule module;

  private final Provider<MostPopularRepository> repositoryProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * The module and providers are kept as given and only used later, inside get(); nothing is
   * resolved at construction time.
   */
  public UseCaseModule_ProvidesGetMostPopularVideosUseCaseFactory(UseCaseModule module,
      Provider<MostPopularRepository> repositoryProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetMostPopularVideosUseCase get() {
    // Because nothing is stored between calls, two calls can yield two distinct use cases unless
    // the module method returns a shared one.
    return providesGetMostPopularVideosUseCase(module, repositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetMostPopularVideosUseCaseFactory create(
      UseCaseModule module, Provider<MostPopularRepository> repositoryProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetMostPopularVideosUseCaseFactory(module, repositoryProvider, logProvider);
  }

  public static GetMostPopularVideosUseCase providesGetMostPopularVideosUseCase(UseCaseModule instance,
      MostPopularRepository repository, LogUtils utils) {
    // A null return from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesGetMostPopularVideosUseCase(repository, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
