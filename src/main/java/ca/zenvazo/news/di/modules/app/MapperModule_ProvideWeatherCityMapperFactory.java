/*
 * Builds a WeatherCityMapper through the held MapperModule, handing it a LogUtils obtained from
 * logUtilsProvider at each get() call; the static helper null-checks what the module returns.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.weather.WeatherCityMapper;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapperModule_ProvideWeatherCityMapperFactory implements Factory<WeatherCityMapper> {
  private final MapperModule module;

  private final Provider<LogUtils> logUtilsProvider;

  public MapperModule_ProvideWeatherCityMapperFactory(MapperModule module,
      Provider<LogUtils> logUtilsProvider) {
    this.module = module;
    this.logUtilsProvider = logUtilsProvider;
  }

  /**
   * LogUtils is fetched per call, not cached here, so the provider's own scoping decides whether
   * mappers share one logger.
   */
  @Override
  public WeatherCityMapper get() {
    return provideWeatherCityMapper(module, logUtilsProvider.get());
  }

  public static MapperModule_ProvideWeatherCityMapperFactory create(MapperModule module,
      Provider<LogUtils> logUtilsProvider) {
    return new MapperModule_ProvideWeatherCityMapperFactory(module, logUtilsProvider);
  }

  /**
   * A null mapper from the module triggers NullPointerException with the message below.
   */
  public static WeatherCityMapper provideWeatherCityMapper(MapperModule instance,
      LogUtils logUtils) {
    return Preconditions.checkNotNull(instance.provideWeatherCityMapper(logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
