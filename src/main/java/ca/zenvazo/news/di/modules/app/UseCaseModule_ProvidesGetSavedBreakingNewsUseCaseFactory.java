/*
 * Supplies a GetSavedBreakingNewsUseCase from a single BreakingNewsStorage dependency; unlike its
 * sibling factories, no logger is involved. get() resolves the storage provider on each call and
 * passes it to the static helper, which calls UseCaseModule's matching method and rejects a null
 * result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.breakingnews.storage.BreakingNewsStorage;
import ca.zenvazo.news.domain.breakingnews.usecase.GetSavedBreakingNewsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetSavedBreakingNewsUseCaseFactory implements Factory<GetSavedBreakingNewsUseCase> {
  private final UseCaseModule module;

  private final Provider<BreakingNewsStorage> breakingNewsStorageProvider;

  public UseCaseModule_ProvidesGetSavedBreakingNewsUseCaseFactory(UseCaseModule module,
      Provider<BreakingNewsStorage> breakingNewsStorageProvider) {
    this.module = module;
    this.breakingNewsStorageProvider = breakingNewsStorageProvider;
  }

  @Override
  public GetSavedBreakingNewsUseCase get() {
    // Each call resolves the storage provider anew; nothing is retained between requests.
    return providesGetSavedBreakingNewsUseCase(module, breakingNewsStorageProvider.get());
  }

  public static UseCaseModule_ProvidesGetSavedBreakingNewsUseCaseFactory create(
      UseCaseModule module, Provider<BreakingNewsStorage> breakingNewsStorageProvider) {
    return new UseCaseModule_ProvidesGetSavedBreakingNewsUseCaseFactory(module, breakingNewsStorageProvider);
  }

  public static GetSavedBreakingNewsUseCase providesGetSavedBreakingNewsUseCase(UseCaseModule instance,
      BreakingNewsStorage breakingNewsStorage) {
    // A null from the module surfaces here as NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesGetSavedBreakingNewsUseCase(breakingNewsStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
