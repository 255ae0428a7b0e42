/*
 * Creates a SetGalleryContentUseCase through the module's providesSetGalleryContentUseCase from a
 * session storage and a logger. The module and the two providers are saved at construction. get()
 * resolves the session storage, then the logger, and passes both to the static helper, which
 * throws if the module returns null. No built use case is kept, so each get() rebuilds it.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.SetGalleryContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesSetGalleryContentUseCaseFactory implements Factory<SetGalleryContentUseCase> {
  /**
   * Module that performs the construction; get() dereferences it.
   */
  private final UseCaseModule module;

  /**
   * Read on each get(), so storage creation waits until a use case is requested.
   */
  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSetGalleryContentUseCaseFactory(UseCaseModule module,
      Provider<SessionStorage> sessionStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.sessionStorageProvider = sessionStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SetGalleryContentUseCase get() {
    // Argument order fixes the lookup order: session storage, then logger.
    return providesSetGalleryContentUseCase(module, sessionStorageProvider.get(), logProvider.get());
  }

  /**
   * Static factory method that matches the constructor's arguments.
   */
  public static UseCaseModule_ProvidesSetGalleryContentUseCaseFactory create(UseCaseModule module,
      Provider<SessionStorage> sessionStorageProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSetGalleryContentUseCaseFactory(module, sessionStorageProvider, logProvider);
  }

  public static SetGalleryContentUseCase providesSetGalleryContentUseCase(UseCaseModule instance,
      SessionStorage sessionStorage, LogUtils log) {
    // Rejects a null from the module with NullPointerException before returning.
    return Preconditions.checkNotNullFromProvides(instance.providesSetGalleryContentUseCase(sessionStorage, log));
  }
}
