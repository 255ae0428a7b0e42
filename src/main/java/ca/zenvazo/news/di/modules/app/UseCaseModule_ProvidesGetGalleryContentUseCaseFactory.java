/*
 * Provides a GetGalleryContentUseCase built from a SessionStorage and a LogUtils. get() resolves
 * both from their providers and passes them to the module's providesGetGalleryContentUseCase via
 * the static helper, which also rejects a null result. Whether the same SessionStorage is shared
 * between calls depends on what its provider returns; this class only forwards it. Nothing is
 * cached, so every get() goes back to the module.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.GetGalleryContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesGetGalleryContentUseCaseFactory implements Factory<GetGalleryContentUseCase> {
  private final UseCaseModule module;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetGalleryContentUseCaseFactory(UseCaseModule module,
      Provider<SessionStorage> sessionStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.sessionStorageProvider = sessionStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetGalleryContentUseCase get() {
    // The storage is resolved before the logger. If a provider throws, the call stops before the
    // module is reached.
    return providesGetGalleryContentUseCase(module, sessionStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetGalleryContentUseCaseFactory create(UseCaseModule module,
      Provider<SessionStorage> sessionStorageProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetGalleryContentUseCaseFactory(module, sessionStorageProvider, logProvider);
  }

  public static GetGalleryContentUseCase providesGetGalleryContentUseCase(UseCaseModule instance,
      SessionStorage sessionStorage, LogUtils log) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetGalleryContentUseCase(sessionStorage, log));
  }
}
