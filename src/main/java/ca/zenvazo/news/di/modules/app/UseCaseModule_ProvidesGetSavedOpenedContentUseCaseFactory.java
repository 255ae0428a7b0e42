/*
 * Creates a GetSavedOpenedContentUseCase out of a ContentStorage and a LogUtils via
 * UseCaseModule's matching method. The two providers are consulted only when get() runs. Their
 * values then flow through the static helper, which is the one place the module is called and its
 * answer is null-checked.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.storage.ContentStorage;
import ca.zenvazo.news.domain.content.usecase.opened.GetSavedOpenedContentUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetSavedOpenedContentUseCaseFactory implements Factory<GetSavedOpenedContentUseCase> {
  private final UseCaseModule module;

  private final Provider<ContentStorage> contentStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetSavedOpenedContentUseCaseFactory(UseCaseModule module,
      Provider<ContentStorage> contentStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.contentStorageProvider = contentStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetSavedOpenedContentUseCase get() {
    // The storage is resolved before the logger. No use case is cached, so the module is asked
    // once per call.
    return providesGetSavedOpenedContentUseCase(module, contentStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetSavedOpenedContentUseCaseFactory create(
      UseCaseModule module, Provider<ContentStorage> contentStorageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetSavedOpenedContentUseCaseFactory(module, contentStorageProvider, logProvider);
  }

  public static GetSavedOpenedContentUseCase providesGetSavedOpenedContentUseCase(
      UseCaseModule instance, ContentStorage contentStorage, LogUtils utils) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.providesGetSavedOpenedContentUseCase(contentStorage, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
