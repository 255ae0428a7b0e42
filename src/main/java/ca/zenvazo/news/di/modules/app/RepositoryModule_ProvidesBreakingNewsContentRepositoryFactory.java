/*
 * Provides a BreakingNewsContentRepository through the held RepositoryModule, passing it a brand
 * config util, a content mapper and log utils. Unlike the ContentRepository factory, no endpoint
 * provider is taken; get() reads the three providers in that order and the static helper rejects a
 * null result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.content.ContentMapper;
import ca.zenvazo.news.domain.breakingnews.repository.BreakingNewsContentRepository;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesBreakingNewsContentRepositoryFactory
    implements Factory<BreakingNewsContentRepository> {
  private final RepositoryModule module;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<ContentMapper> dataToDomainMapperProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * Stores references only; no provider is called during construction, so no dependency is built
   * until get() runs.
   */
  public RepositoryModule_ProvidesBreakingNewsContentRepositoryFactory(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<ContentMapper> dataToDomainMapperProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.dataToDomainMapperProvider = dataToDomainMapperProvider;
    this.logProvider = logProvider;
  }

  /**
   * Each call resolves brand config util, mapper and log in order; a failure in any provider
   * aborts before the module method runs.
   */
  @Override
  public BreakingNewsContentRepository get() {
    return providesBreakingNewsContentRepository(module, brandConfigUtilProvider.get(), dataToDomainMapperProvider.get(), logProvider.get());
  }

  public static RepositoryModule_ProvidesBreakingNewsContentRepositoryFactory create(
      RepositoryModule module, Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<ContentMapper> dataToDomainMapperProvider, Provider<LogUtils> logProvider) {
    return new RepositoryModule_ProvidesBreakingNewsContentRepositoryFactory(module, brandConfigUtilProvider, dataToDomainMapperProvider, logProvider);
  }

  /**
   * Null from the module method raises NullPointerException with the message below, keeping null
   * out of injection targets.
   */
  public static BreakingNewsContentRepository providesBreakingNewsContentRepository(
      RepositoryModule instance, BrandConfigUtil brandConfigUtil, ContentMapper dataToDomainMapper,
      LogUtils log) {
    return Preconditions.checkNotNull(instance.providesBreakingNewsContentRepository(brandConfigUtil, dataToDomainMapper, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
