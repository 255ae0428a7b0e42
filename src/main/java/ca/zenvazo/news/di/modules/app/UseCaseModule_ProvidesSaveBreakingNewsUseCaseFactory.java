/*
 * Supplies a SaveBreakingNewsUseCase by resolving a BreakingNewsStorage and a LogUtils from their
 * providers and passing them to UseCaseModule, with a null check on the result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.breakingnews.storage.BreakingNewsStorage;
import ca.zenvazo.news.domain.breakingnews.usecase.SaveBreakingNewsUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesSaveBreakingNewsUseCaseFactory implements Factory<SaveBreakingNewsUseCase> {
  private final UseCaseModule module;

  /**
   * Provider of the breaking-news storage the use case is built around; queried only inside get.
   */
  private final Provider<BreakingNewsStorage> breakingNewsStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSaveBreakingNewsUseCaseFactory(UseCaseModule module,
      Provider<BreakingNewsStorage> breakingNewsStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.breakingNewsStorageProvider = breakingNewsStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SaveBreakingNewsUseCase get() {
    // Asks the storage provider first and then the logger, each time get is called.
    return providesSaveBreakingNewsUseCase(module, breakingNewsStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesSaveBreakingNewsUseCaseFactory create(UseCaseModule module,
      Provider<BreakingNewsStorage> breakingNewsStorageProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSaveBreakingNewsUseCaseFactory(module, breakingNewsStorageProvider, logProvider);
  }

  public static SaveBreakingNewsUseCase providesSaveBreakingNewsUseCase(UseCaseModule instance,
      BreakingNewsStorage breakingNewsStorage, LogUtils logUtils) {
    // Fails fast with NullPointerException and this message if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNull(instance.providesSaveBreakingNewsUseCase(breakingNewsStorage, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
