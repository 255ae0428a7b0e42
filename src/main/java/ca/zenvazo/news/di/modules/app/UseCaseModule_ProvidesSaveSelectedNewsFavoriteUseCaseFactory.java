/*
 * Builds a SaveSelectedFavoriteCategoryUseCase through the module's
 * providesSaveSelectedNewsFavoriteUseCase, using a session storage and a logger. Both providers
 * are stored at construction and read only when get() runs, session storage first. The static
 * helper calls the module and refuses a null result. No instance is kept between calls.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.SaveSelectedFavoriteCategoryUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesSaveSelectedNewsFavoriteUseCaseFactory implements Factory<SaveSelectedFavoriteCategoryUseCase> {
  /**
   * Module performing the construction; a null module only fails once get() runs.
   */
  private final UseCaseModule module;

  /**
   * Looked up afresh on each request rather than captured at construction.
   */
  private final Provider<SessionStorage> sessionStorageProvider;

  /**
   * Resolved second, after the session storage.
   */
  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSaveSelectedNewsFavoriteUseCaseFactory(UseCaseModule module,
      Provider<SessionStorage> sessionStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.sessionStorageProvider = sessionStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SaveSelectedFavoriteCategoryUseCase get() {
    // If the session storage provider throws, the logger is never requested and no use case is
    // built.
    return providesSaveSelectedNewsFavoriteUseCase(module, sessionStorageProvider.get(), logProvider.get());
  }

  /**
   * Produces the same factory as the constructor.
   */
  public static UseCaseModule_ProvidesSaveSelectedNewsFavoriteUseCaseFactory create(
      UseCaseModule module, Provider<SessionStorage> sessionStorageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSaveSelectedNewsFavoriteUseCaseFactory(module, sessionStorageProvider, logProvider);
  }

  public static SaveSelectedFavoriteCategoryUseCase providesSaveSelectedNewsFavoriteUseCase(
      UseCaseModule instance, SessionStorage sessionStorage, LogUtils log) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesSaveSelectedNewsFavoriteUseCase(sessionStorage, log));
  }
}
