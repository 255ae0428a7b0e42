/*
 * Provides a HasSelectedFavoriteCategoryUpdatedUseCase by calling the module's
 * providesHasSelectedNewsFavoriteUpdatedUseCase with a session storage and a logger. The two
 * providers are read only inside get(), and the static helper turns a null result from the module
 * into an exception. Every get() call builds through the module afresh, because nothing is cached
 * here.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.HasSelectedFavoriteCategoryUpdatedUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesHasSelectedNewsFavoriteUpdatedUseCaseFactory implements Factory<HasSelectedFavoriteCategoryUpdatedUseCase> {
  /**
   * Module that performs the construction; get() dereferences it, so a null module surfaces only
   * when get() runs.
   */
  private final UseCaseModule module;

  /**
   * The session storage is resolved at each get(), not at construction, so the factory can be
   * created before storage exists.
   */
  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesHasSelectedNewsFavoriteUpdatedUseCaseFactory(UseCaseModule module,
      Provider<SessionStorage> sessionStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.sessionStorageProvider = sessionStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public HasSelectedFavoriteCategoryUpdatedUseCase get() {
    // The session storage is fetched before the logger, following the order of the arguments.
    return providesHasSelectedNewsFavoriteUpdatedUseCase(module, sessionStorageProvider.get(), logProvider.get());
  }

  /**
   * Same effect as the constructor; it exists as a static entry point.
   */
  public static UseCaseModule_ProvidesHasSelectedNewsFavoriteUpdatedUseCaseFactory create(
      UseCaseModule module, Provider<SessionStorage> sessionStorageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesHasSelectedNewsFavoriteUpdatedUseCaseFactory(module, sessionStorageProvider, logProvider);
  }

  public static HasSelectedFavoriteCategoryUpdatedUseCase providesHasSelectedNewsFavoriteUpdatedUseCase(
      UseCaseModule instance, SessionStorage sessionStorage, LogUtils log) {
    // A null from the module method is rejected with NullPointerException instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.providesHasSelectedNewsFavoriteUpdatedUseCase(sessionStorage, log));
  }
}
