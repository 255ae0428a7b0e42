/*
 * Dagger factory for WeatherCityUseCase, which combines two storage types, WeatherCityLocalStorage
 * and WeatherCitiesLocalStorage, with the WeatherCityService. create or the constructor captures
 * the module plus three providers. get pulls one value from each provider in that order and hands
 * them to UseCaseModule.providesWeatherCityUseCase through the static helper. That helper throws
 * if the module returns null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.service.WeatherCityService;

import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCityLocalStorage;
import com.evtara.media.news.sdk.usecase.WeatherCityUseCase;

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
public final class UseCaseModule_ProvidesWeatherCityUseCaseFactory implements Factory<WeatherCityUseCase> {
  private final UseCaseModule module;

  // Note the singular WeatherCityLocalStorage here versus the plural WeatherCitiesLocalStorage
  // below. The module method takes them as separate parameters, so each provider must keep the
  // position of its matching parameter.
  private final Provider<WeatherCityLocalStorage> weatherCityLocalStorageProvider;

  private final Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider;

  private final Provider<WeatherCityService> weatherCityServiceProvider;

  public UseCaseModule_ProvidesWeatherCityUseCaseFactory(UseCaseModule module,
      Provider<WeatherCityLocalStorage> weatherCityLocalStorageProvider,
      Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider,
      Provider<WeatherCityService> weatherCityServiceProvider) {
    this.module = module;
    this.weatherCityLocalStorageProvider = weatherCityLocalStorageProvider;
    this.weatherCitiesLocalStorageProvider = weatherCitiesLocalStorageProvider;
    this.weatherCityServiceProvider = weatherCityServiceProvider;
  }

  @Override
  public WeatherCityUseCase get() {
    // Arguments are resolved in constructor order: WeatherCityLocalStorage, then
    // WeatherCitiesLocalStorage, then the service. Any exception from a provider propagates out of
    // get.
    return providesWeatherCityUseCase(module, weatherCityLocalStorageProvider.get(), weatherCitiesLocalStorageProvider.get(), weatherCityServiceProvider.get());
  }

  public static UseCaseModule_ProvidesWeatherCityUseCaseFactory create(UseCaseModule module,
      Provider<WeatherCityLocalStorage> weatherCityLocalStorageProvider,
      Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider,
      Provider<WeatherCityService> weatherCityServiceProvider) {
    return new UseCaseModule_ProvidesWeatherCityUseCaseFactory(module, weatherCityLocalStorageProvider, weatherCitiesLocalStorageProvider, weatherCityServiceProvider);
  }

  public static WeatherCityUseCase providesWeatherCityUseCase(UseCaseModule instance,
      WeatherCityLocalStorage weatherCityLocalStorage,
      WeatherCitiesLocalStorage weatherCitiesLocalStorage, WeatherCityService weatherCityService) {
    // The static form lets callers that already have the arguments reuse the same null check
    // without constructing a factory.
    return Preconditions.checkNotNullFromProvides(instance.providesWeatherCityUseCase(weatherCityLocalStorage, weatherCitiesLocalStorage, weatherCityService));
  }
}
