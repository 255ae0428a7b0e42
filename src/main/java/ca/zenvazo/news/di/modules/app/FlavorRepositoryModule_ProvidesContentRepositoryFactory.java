/*
 * Assembles a ContentRepository from a brand config util, a content endpoint provider, a content
 * mapper and log utils. The held FlavorRepositoryModule instance does the construction; this
 * factory fetches the four dependencies from their providers when get() is called and routes them,
 * in a fixed order, to the static helper that null-checks the module's result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.content.ContentMapper;
import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.provider.ContentEndpointProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlavorRepositoryModule_ProvidesContentRepositoryFactory
    implements Factory<ContentRepository> {
  private final FlavorRepositoryModule module;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<ContentEndpointProvider> contentEndpointProvider;

  /**
   * Supplies the ContentMapper that the module method receives as its dataToDomainMapper argument.
   */
  private final Provider<ContentMapper> dataToDomainMapperProvider;

  private final Provider<LogUtils> logProvider;

  public FlavorRepositoryModule_ProvidesContentRepositoryFactory(FlavorRepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<ContentEndpointProvider> contentEndpointProvider,
      Provider<ContentMapper> dataToDomainMapperProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.contentEndpointProvider = contentEndpointProvider;
    this.dataToDomainMapperProvider = dataToDomainMapperProvider;
    this.logProvider = logProvider;
  }

  /**
   * Four provider lookups happen per call; a provider that throws stops the build before the
   * module method runs.
   */
  @Override
  public ContentRepository get() {
    return providesContentRepository(module, brandConfigUtilProvider.get(), contentEndpointProvider.get(), dataToDomainMapperProvider.get(), logProvider.get());
  }

  public static FlavorRepositoryModule_ProvidesContentRepositoryFactory create(
      FlavorRepositoryModule module, Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<ContentEndpointProvider> contentEndpointProvider,
      Provider<ContentMapper> dataToDomainMapperProvider, Provider<LogUtils> logProvider) {
    return new FlavorRepositoryModule_ProvidesContentRepositoryFactory(module, brandConfigUtilProvider, contentEndpointProvider, dataToDomainMapperProvider, logProvider);
  }

  /**
   * Arguments go to the module method positionally in the same order; a null result throws
   * NullPointerException with the message below instead of being injected.
   */
  public static ContentRepository providesContentRepository(FlavorRepositoryModule instance,
      BrandConfigUtil brandConfigUtil, ContentEndpointProvider contentEndpointProvider,
      ContentMapper dataToDomainMapper, LogUtils log) {
    return Preconditions.checkNotNull(instance.providesContentRepository(brandConfigUtil, contentEndpointProvider, dataToDomainMapper, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
