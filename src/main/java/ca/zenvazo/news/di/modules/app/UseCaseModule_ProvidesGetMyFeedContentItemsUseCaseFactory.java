/*
 * Produces a GetMyFeedContentItemsUseCase from a ContentRepository and a LogUtils through
 * UseCaseModule's matching method. The constructor only records the module and the two providers.
 * get() fetches fresh values from them and passes them to the static helper. That helper is the
 * single point where the module is called and its result is checked for null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.content.usecase.myfeed.GetMyFeedContentItemsUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetMyFeedContentItemsUseCaseFactory implements Factory<GetMyFeedContentItemsUseCase> {
  private final UseCaseModule module;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * Holding providers rather than instances defers lookup of the repository and logger until a use
   * case is actually requested.
   */
  public UseCaseModule_ProvidesGetMyFeedContentItemsUseCaseFactory(UseCaseModule module,
      Provider<ContentRepository> contentRepositoryProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetMyFeedContentItemsUseCase get() {
    // Arguments are evaluated left to right, so the repository provider is queried before the log
    // provider on each call.
    return providesGetMyFeedContentItemsUseCase(module, contentRepositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetMyFeedContentItemsUseCaseFactory create(
      UseCaseModule module, Provider<ContentRepository> contentRepositoryProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetMyFeedContentItemsUseCaseFactory(module, contentRepositoryProvider, logProvider);
  }

  public static GetMyFeedContentItemsUseCase providesGetMyFeedContentItemsUseCase(
      UseCaseModule instance, ContentRepository contentRepository, LogUtils utils) {
    // Fails fast with NullPointerException and this message if the module hands back null.
    return Preconditions.checkNotNull(instance.providesGetMyFeedContentItemsUseCase(contentRepository, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
