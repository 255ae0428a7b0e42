/*
 * Builds the second weather repository. get fetches the brand config helper, the Weather2 mapper
 * and the logger from their providers and hands them to the static helper, which invokes the
 * module method and throws on null. Nothing is stored between calls, so each get yields a new
 * repository unless the component caches it under its singleton scope. The module method shares
 * its base path string with the Amp repository.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather2.mapper.Weather2Mapper;
import ca.zenvazo.news.weather2.repository.Weather2Repository;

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
public final class RepositoryModule_ProvidesWeather2RepositoryFactory implements Factory<Weather2Repository> {
  private final RepositoryModule module;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<Weather2Mapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  // Captures only the module and the providers. Nothing is resolved until get, which lets the
  // component wire this factory before those dependencies can be built.
  public RepositoryModule_ProvidesWeather2RepositoryFactory(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<Weather2Mapper> mapperProvider,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
  }

  @Override
  public Weather2Repository get() {
    return providesWeather2Repository(module, brandConfigUtilProvider.get(), mapperProvider.get(), logProvider.get());
  }

  public static RepositoryModule_ProvidesWeather2RepositoryFactory create(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<Weather2Mapper> mapperProvider,
      Provider<LogUtils> logProvider) {
    return new RepositoryModule_ProvidesWeather2RepositoryFactory(module, brandConfigUtilProvider, mapperProvider, logProvider);
  }

  public static Weather2Repository providesWeather2Repository(RepositoryModule instance,
      BrandConfigUtil brandConfigUtil, Weather2Mapper mapper, LogUtils logUtils) {
    // The null check applies to the returned repository, not to the arguments.
    return Preconditions.checkNotNullFromProvides(instance.providesWeather2Repository(brandConfigUtil, mapper, logUtils));
  }
}
