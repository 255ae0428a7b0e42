/*
 * Supplies a GetShowEpisodesUseCase by resolving a ContentRepository and a LogUtils from their
 * providers and handing construction to UseCaseModule, with a null check on what the module
 * returns.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.content.usecase.showepisodes.GetShowEpisodesUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetShowEpisodesUseCaseFactory implements Factory<GetShowEpisodesUseCase> {
  private final UseCaseModule module;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetShowEpisodesUseCaseFactory(UseCaseModule module,
      Provider<ContentRepository> contentRepositoryProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetShowEpisodesUseCase get() {
    // Both providers are queried on each call, content repository first, so nothing is cached here
    // between calls.
    return providesGetShowEpisodesUseCase(module, contentRepositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetShowEpisodesUseCaseFactory create(UseCaseModule module,
      Provider<ContentRepository> contentRepositoryProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetShowEpisodesUseCaseFactory(module, contentRepositoryProvider, logProvider);
  }

  /**
   * Static, so the module method can be invoked with arguments already resolved, without going
   * through the stored providers.
   */
  public static GetShowEpisodesUseCase providesGetShowEpisodesUseCase(UseCaseModule instance,
      ContentRepository contentRepository, LogUtils logUtils) {
    // A null from the module method becomes a NullPointerException with this message, so a null
    // use case never reaches the caller.
    return Preconditions.checkNotNull(instance.providesGetShowEpisodesUseCase(contentRepository, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
