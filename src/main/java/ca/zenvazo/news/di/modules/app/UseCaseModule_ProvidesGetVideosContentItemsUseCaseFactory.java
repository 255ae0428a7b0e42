/*
 * Supplies a GetVideoContentItemsUseCase from a ContentRepository, a BrandConfigUtil and a
 * LogUtils. Each is taken from its provider at get time and forwarded to UseCaseModule. The static
 * helper can also be called directly with values already resolved.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.content.usecase.videos.GetVideoContentItemsUseCase;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetVideosContentItemsUseCaseFactory implements Factory<GetVideoContentItemsUseCase> {
  private final UseCaseModule module;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetVideosContentItemsUseCaseFactory(UseCaseModule module,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetVideoContentItemsUseCase get() {
    // Providers are resolved on every call in the order content repository, brand config, log. The
    // factory keeps no result between calls.
    return providesGetVideosContentItemsUseCase(module, contentRepositoryProvider.get(), brandConfigUtilProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetVideosContentItemsUseCaseFactory create(
      UseCaseModule module, Provider<ContentRepository> contentRepositoryProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    // Simply forwards to the constructor; both leave every provider unresolved until get.
    return new UseCaseModule_ProvidesGetVideosContentItemsUseCaseFactory(module, contentRepositoryProvider, brandConfigUtilProvider, logProvider);
  }

  public static GetVideoContentItemsUseCase providesGetVideosContentItemsUseCase(
      UseCaseModule instance, ContentRepository contentRepository, BrandConfigUtil brandConfigUtil,
      LogUtils logUtils) {
    // Only the module's return value is null-checked. A null argument is passed to the module
    // unchanged.
    return Preconditions.checkNotNull(instance.providesGetVideosContentItemsUseCase(contentRepository, brandConfigUtil, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
