/*
 * Creates a CapiConfigRepository through the held RepositoryModule from a brand config util, a
 * CapiMapper and log utils. Its shape matches the breaking-news repository factory, but the mapper
 * slot carries a CapiMapper rather than a ContentMapper; get() resolves the providers at call time
 * and the static helper null-checks the result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.capi.CapiMapper;
import ca.zenvazo.news.domain.capi.repository.CapiConfigRepository;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesCapiRepositoryFactory
    implements Factory<CapiConfigRepository> {
  private final RepositoryModule module;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  /**
   * Carries the CapiMapper that the module method receives as its dataToDomainMapper argument.
   */
  private final Provider<CapiMapper> dataToDomainMapperProvider;

  private final Provider<LogUtils> logProvider;

  public RepositoryModule_ProvidesCapiRepositoryFactory(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<CapiMapper> dataToDomainMapperProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.dataToDomainMapperProvider = dataToDomainMapperProvider;
    this.logProvider = logProvider;
  }

  /**
   * Dependencies are resolved on every call, so repeated calls reuse instances only where the
   * providers themselves return shared objects.
   */
  @Override
  public CapiConfigRepository get() {
    return providesCapiRepository(module, brandConfigUtilProvider.get(), dataToDomainMapperProvider.get(), logProvider.get());
  }

  public static RepositoryModule_ProvidesCapiRepositoryFactory create(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<CapiMapper> dataToDomainMapperProvider, Provider<LogUtils> logProvider) {
    return new RepositoryModule_ProvidesCapiRepositoryFactory(module, brandConfigUtilProvider, dataToDomainMapperProvider, logProvider);
  }

  /**
   * Throws NullPointerException with the message below on a null repository; any non-null value
   * passes straight through.
   */
  public static CapiConfigRepository providesCapiRepository(RepositoryModule instance,
      BrandConfigUtil brandConfigUtil, CapiMapper dataToDomainMapper, LogUtils log) {
    return Preconditions.checkNotNull(instance.providesCapiRepository(brandConfigUtil, dataToDomainMapper, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
