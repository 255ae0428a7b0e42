/*
 * Delivers a GetNewsContentItemsUseCase assembled from a ContentRepository and a LogUtils by
 * UseCaseModule's matching method. The factory stores only the module and two providers. get()
 * resolves them on demand and passes the results through the static helper, where the module is
 * invoked and a null return is rejected.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.content.usecase.news.GetNewsContentItemsUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetNewsContentItemsUseCaseFactory implements Factory<GetNewsContentItemsUseCase> {
  private final UseCaseModule module;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetNewsContentItemsUseCaseFactory(UseCaseModule module,
      Provider<ContentRepository> contentRepositoryProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetNewsContentItemsUseCase get() {
    // The repository provider is read first and the logger second. Each call ends in a fresh
    // request to the module.
    return providesGetNewsContentItemsUseCase(module, contentRepositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetNewsContentItemsUseCaseFactory create(
      UseCaseModule module, Provider<ContentRepository> contentRepositoryProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetNewsContentItemsUseCaseFactory(module, contentRepositoryProvider, logProvider);
  }

  public static GetNewsContentItemsUseCase providesGetNewsContentItemsUseCase(UseCaseModule instance,
      ContentRepository contentRepository, LogUtils utils) {
    // Guards against the module returning null by throwing NullPointerException with this text.
    return Preconditions.checkNotNull(instance.providesGetNewsContentItemsUseCase(contentRepository, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
