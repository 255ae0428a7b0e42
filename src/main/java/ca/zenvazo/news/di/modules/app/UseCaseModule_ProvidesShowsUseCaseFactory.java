/*
 * Supplies GetShowsUseCase instances by calling UseCaseModule.providesShowsUseCase with a
 * ContentRepository and a LogUtils. get() resolves both from their providers and passes them, with
 * the module, to the static helper. That helper returns the module's result only after checking it
 * is not null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.content.usecase.shows.GetShowsUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of the factory responsible for the creation of GetShowsUseCase object.
 */
public final class UseCaseModule_ProvidesShowsUseCaseFactory implements Factory<GetShowsUseCase> {
  private final UseCaseModule module;

  /**
   * Typed as a ContentRepository provider; whatever repository it yields is passed to the module
   * as the showsRepository argument.
   */
  private final Provider<ContentRepository> showsRepositoryProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesShowsUseCaseFactory(UseCaseModule module,
      Provider<ContentRepository> showsRepositoryProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.showsRepositoryProvider = showsRepositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetShowsUseCase get() {
    return providesShowsUseCase(module, showsRepositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesShowsUseCaseFactory create(UseCaseModule module,
      Provider<ContentRepository> showsRepositoryProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesShowsUseCaseFactory(module, showsRepositoryProvider, logProvider);
  }

  public static GetShowsUseCase providesShowsUseCase(UseCaseModule instance,
      ContentRepository showsRepository, LogUtils log) {
    // A null from the module method becomes a NullPointerException carrying this message, so get()
    // never hands back null.
    return Preconditions.checkNotNull(instance.providesShowsUseCase(showsRepository, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
