/*
 * Builds the first weather repository. get resolves the brand config helper, the weather mapper
 * and the logger from their providers and passes them through the static helper to the module
 * method, which receives the debug flag second and the mapper last. A null result raises a
 * NullPointerException. Each get builds anew, so reuse relies on the component honouring the
 * singleton scope.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather.mapper.WeatherMapper;
import ca.zenvazo.news.weather.repository.WeatherRepository;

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
public final class RepositoryModule_ProvidesWeatherRepositoryFactory implements Factory<WeatherRepository> {
  private final RepositoryModule module;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<WeatherMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  public RepositoryModule_ProvidesWeatherRepositoryFactory(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<WeatherMapper> mapperProvider,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
  }

  @Override
  public WeatherRepository get() {
    // Argument order mirrors the module method: brand config, mapper, logger. The providers have
    // distinct types, so putting them in the wrong order fails to compile.
    return providesWeatherRepository(module, brandConfigUtilProvider.get(), mapperProvider.get(), logProvider.get());
  }

  public static RepositoryModule_ProvidesWeatherRepositoryFactory create(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<WeatherMapper> mapperProvider,
      Provider<LogUtils> logProvider) {
    return new RepositoryModule_ProvidesWeatherRepositoryFactory(module, brandConfigUtilProvider, mapperProvider, logProvider);
  }

  public static WeatherRepository providesWeatherRepository(RepositoryModule instance,
      BrandConfigUtil brandConfigUtil, WeatherMapper mapper, LogUtils logUtils) {
    // Only the returned repository is checked for null.
    return Preconditions.checkNotNullFromProvides(instance.providesWeatherRepository(brandConfigUtil, mapper, logUtils));
  }
}
