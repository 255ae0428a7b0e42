/*
 * Builds the config repository from the brand config helper, the data item mapper and the logger,
 * each taken from its own provider when get runs. The static helper is the one path into the
 * module method. get uses it, and so can a component that already holds the arguments, through its
 * public static form. The helper throws if the module returns null. Only the debug flag reaches
 * the repository, not the brand config helper itself, so the flag is fixed at build time.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.mapper.ChartbeatDataItemMapper;
import ca.zenvazo.news.repository.ChartbeatConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesChartbeatConfigRepositoryFactory implements Factory<ChartbeatConfigRepository> {
  private final RepositoryModule module;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  // Named after the mapper type rather than the parameter, but it feeds the module method's mapper
  // argument.
  private final Provider<ChartbeatDataItemMapper> chartbeatDataItemMapperProvider;

  private final Provider<LogUtils> logProvider;

  public RepositoryModule_ProvidesChartbeatConfigRepositoryFactory(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<ChartbeatDataItemMapper> chartbeatDataItemMapperProvider,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.chartbeatDataItemMapperProvider = chartbeatDataItemMapperProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ChartbeatConfigRepository get() {
    return providesChartbeatConfigRepository(module, brandConfigUtilProvider.get(), chartbeatDataItemMapperProvider.get(), logProvider.get());
  }

  public static RepositoryModule_ProvidesChartbeatConfigRepositoryFactory create(
      RepositoryModule module, Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<ChartbeatDataItemMapper> chartbeatDataItemMapperProvider,
      Provider<LogUtils> logProvider) {
    return new RepositoryModule_ProvidesChartbeatConfigRepositoryFactory(module, brandConfigUtilProvider, chartbeatDataItemMapperProvider, logProvider);
  }

  public static ChartbeatConfigRepository providesChartbeatConfigRepository(
      RepositoryModule instance, BrandConfigUtil brandConfigUtil, ChartbeatDataItemMapper mapper,
      LogUtils logUtils) {
    // The non-null check on the result makes a faulty binding fail at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesChartbeatConfigRepository(brandConfigUtil, mapper, logUtils));
  }
}
