/*
 * Supplies SaveSelectedMyFeedFavoritesUseCase instances by delegating to
 * UseCaseModule.providesSaveSelectedMyFeedFavoritesUseCase. get() pulls the favorites storage and
 * the logger from their providers and passes them, with the module held since construction, to the
 * static helper. The helper returns the module's result after checking it is not null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.favorites.storage.MyFeedFavoritesStorage;
import ca.zenvazo.news.domain.favorites.usecase.SaveSelectedMyFeedFavoritesUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of the factory responsible for the creation of SaveSelectedMyFeedFavoritesUseCase
 * object.
 */
public final class UseCaseModule_ProvidesSaveSelectedMyFeedFavoritesUseCaseFactory implements Factory<SaveSelectedMyFeedFavoritesUseCase> {
  /**
   * The module whose provides method builds the use case; it is fixed at construction and reused
   * by every get() call.
   */
  private final UseCaseModule module;

  private final Provider<MyFeedFavoritesStorage> storageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSaveSelectedMyFeedFavoritesUseCaseFactory(UseCaseModule module,
      Provider<MyFeedFavoritesStorage> storageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SaveSelectedMyFeedFavoritesUseCase get() {
    return providesSaveSelectedMyFeedFavoritesUseCase(module, storageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesSaveSelectedMyFeedFavoritesUseCaseFactory create(
      UseCaseModule module, Provider<MyFeedFavoritesStorage> storageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSaveSelectedMyFeedFavoritesUseCaseFactory(module, storageProvider, logProvider);
  }

  public static SaveSelectedMyFeedFavoritesUseCase providesSaveSelectedMyFeedFavoritesUseCase(
      UseCaseModule instance, MyFeedFavoritesStorage favoritesStorage, LogUtils log) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get() either returns a non-null use case or throws.
    return Preconditions.checkNotNull(instance.providesSaveSelectedMyFeedFavoritesUseCase(favoritesStorage, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
