/*
 * Dagger factory that supplies the Weather2CitiesUseCase by handing a Weather2CitiesLocalStorage
 * and a WeatherCityService to UseCaseModule.providesWeather2CitiesUseCase. create and the
 * constructor only store the module and the two providers, so nothing is resolved until get runs.
 * Each get call asks both providers for an instance, storage first and then service, and funnels
 * them through the static method. Callers that already hold both arguments can use that static
 * method directly.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.service.WeatherCityService;

import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;
import com.evtara.media.news.sdk.usecase.Weather2CitiesUseCase;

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
public final class UseCaseModule_ProvidesWeather2CitiesUseCaseFactory implements Factory<Weather2CitiesUseCase> {
  private final UseCaseModule module;

  private final Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider;

  private final Provider<WeatherCityService> weatherCityServiceProvider;

  public UseCaseModule_ProvidesWeather2CitiesUseCaseFactory(UseCaseModule module,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<WeatherCityService> weatherCityServiceProvider) {
    this.module = module;
    this.weather2CitiesLocalStorageProvider = weather2CitiesLocalStorageProvider;
    this.weatherCityServiceProvider = weatherCityServiceProvider;
  }

  @Override
  public Weather2CitiesUseCase get() {
    // Nothing here caches the result. Honouring the Singleton scope is left to whatever wraps this
    // factory in the component.
    return providesWeather2CitiesUseCase(module, weather2CitiesLocalStorageProvider.get(), weatherCityServiceProvider.get());
  }

  public static UseCaseModule_ProvidesWeather2CitiesUseCaseFactory create(UseCaseModule module,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<WeatherCityService> weatherCityServiceProvider) {
    return new UseCaseModule_ProvidesWeather2CitiesUseCaseFactory(module, weather2CitiesLocalStorageProvider, weatherCityServiceProvider);
  }

  public static Weather2CitiesUseCase providesWeather2CitiesUseCase(UseCaseModule instance,
      Weather2CitiesLocalStorage weather2CitiesLocalStorage,
      WeatherCityService weatherCityService) {
    // A null from the module method raises a NullPointerException instead of being returned to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesWeather2CitiesUseCase(weather2CitiesLocalStorage, weatherCityService));
  }
}
