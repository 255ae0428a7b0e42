/*
 * Builds SaveOpenedContentUseCase instances for injection by asking
 * UseCaseModule.providesSaveOpenedContentUseCase for them. get() resolves the content storage and
 * logger from their providers and forwards them with the module to the static helper, which
 * returns the module's result only if it is not null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.storage.ContentStorage;
import ca.zenvazo.news.domain.content.usecase.opened.SaveOpenedContentUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of the factory responsible for the creation of SaveOpenedContentUseCase object.
 */
public final class UseCaseModule_ProvidesSaveOpenedContentUseCaseFactory implements Factory<SaveOpenedContentUseCase> {
  private final UseCaseModule module;

  private final Provider<ContentStorage> contentStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSaveOpenedContentUseCaseFactory(UseCaseModule module,
      Provider<ContentStorage> contentStorageProvider, Provider<LogUtils> logProvider) {
    // The constructor stores its arguments unchecked, so a null module or provider only surfaces
    // as a NullPointerException when get() is called.
    this.module = module;
    this.contentStorageProvider = contentStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SaveOpenedContentUseCase get() {
    return providesSaveOpenedContentUseCase(module, contentStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesSaveOpenedContentUseCaseFactory create(UseCaseModule module,
      Provider<ContentStorage> contentStorageProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSaveOpenedContentUseCaseFactory(module, contentStorageProvider, logProvider);
  }

  /**
   * Being static, it can be called by code that already holds a ContentStorage and LogUtils, with
   * no providers involved, and the null check still applies.
   */
  public static SaveOpenedContentUseCase providesSaveOpenedContentUseCase(UseCaseModule instance,
      ContentStorage contentStorage, LogUtils log) {
    return Preconditions.checkNotNull(instance.providesSaveOpenedContentUseCase(contentStorage, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
