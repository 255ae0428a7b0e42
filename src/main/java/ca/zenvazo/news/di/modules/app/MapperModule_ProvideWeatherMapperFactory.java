/*
 * Dagger factory for WeatherMapper. get() resolves a LogUtils and hands it, with the stored
 * MapperModule, to the static helper. The helper calls provideWeatherMapper and throws if the
 * result is null. The Singleton scope appears only as metadata, so the component decides whether
 * get() is reached more than once.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather.mapper.WeatherMapper;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapperModule_ProvideWeatherMapperFactory implements Factory<WeatherMapper> {
  private final MapperModule module;

  private final Provider<LogUtils> logUtilsProvider;

  public MapperModule_ProvideWeatherMapperFactory(MapperModule module,
      Provider<LogUtils> logUtilsProvider) {
    this.module = module;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public WeatherMapper get() {
    // The log provider is consulted each time this runs, never stored.
    return provideWeatherMapper(module, logUtilsProvider.get());
  }

  public static MapperModule_ProvideWeatherMapperFactory create(MapperModule module,
      Provider<LogUtils> logUtilsProvider) {
    return new MapperModule_ProvideWeatherMapperFactory(module, logUtilsProvider);
  }

  public static WeatherMapper provideWeatherMapper(MapperModule instance, LogUtils logUtils) {
    // Surfaces a null module result as a NullPointerException, not as a null WeatherMapper.
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherMapper(logUtils));
  }
}
