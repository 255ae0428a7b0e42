/*
 * Supplies a HasSelectedMyFeedFavoritesUpdatedUseCase. It takes a MyFeedFavoritesStorage and a
 * LogUtils from their providers and passes them to the module's
 * providesHasMyFeedFavoritesUpdatedUseCase method, whose non-null result get returns.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.favorites.storage.MyFeedFavoritesStorage;
import ca.zenvazo.news.domain.favorites.usecase.HasSelectedMyFeedFavoritesUpdatedUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesHasMyFeedFavoritesUpdatedUseCaseFactory implements Factory<HasSelectedMyFeedFavoritesUpdatedUseCase> {
  private final UseCaseModule module;

  /**
   * Provider for the favorites storage; it is not queried until get.
   */
  private final Provider<MyFeedFavoritesStorage> storageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesHasMyFeedFavoritesUpdatedUseCaseFactory(UseCaseModule module,
      Provider<MyFeedFavoritesStorage> storageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public HasSelectedMyFeedFavoritesUpdatedUseCase get() {
    // Storage is resolved before the logger, and both are requested again on each call.
    return providesHasMyFeedFavoritesUpdatedUseCase(module, storageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesHasMyFeedFavoritesUpdatedUseCaseFactory create(
      UseCaseModule module, Provider<MyFeedFavoritesStorage> storageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesHasMyFeedFavoritesUpdatedUseCaseFactory(module, storageProvider, logProvider);
  }

  public static HasSelectedMyFeedFavoritesUpdatedUseCase providesHasMyFeedFavoritesUpdatedUseCase(
      UseCaseModule instance, MyFeedFavoritesStorage storage, LogUtils logUtils) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providesHasMyFeedFavoritesUpdatedUseCase(storage, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
