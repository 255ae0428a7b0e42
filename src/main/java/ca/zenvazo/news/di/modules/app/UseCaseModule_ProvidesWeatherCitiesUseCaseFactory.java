/*
 * Dagger factory for WeatherCitiesUseCase, which has the widest set of inputs among these weather
 * factories: WeatherCitiesLocalStorage, Weather2CitiesLocalStorage, WeatherCityService and
 * BrandConfigUtil. The constructor and create only record the module and the four providers. get
 * resolves all four and passes them, in declared order, through the static helper to
 * UseCaseModule.providesWeatherCitiesUseCase. The provider order in create, the constructor, get
 * and the helper must all match the module method's parameter list, so any added dependency has to
 * be threaded through every one of them.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.service.WeatherCityService;

import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage;
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase;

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
public final class UseCaseModule_ProvidesWeatherCitiesUseCaseFactory implements Factory<WeatherCitiesUseCase> {
  private final UseCaseModule module;

  private final Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider;

  private final Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider;

  private final Provider<WeatherCityService> weatherCityServiceProvider;

  // BrandConfigUtil is the only dependency here without a weather type. UtilsModule provides one
  // built from fixed brand settings, including the hasWeather and hasWeather2 flags.
  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  public UseCaseModule_ProvidesWeatherCitiesUseCaseFactory(UseCaseModule module,
      Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<WeatherCityService> weatherCityServiceProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider) {
    this.module = module;
    this.weatherCitiesLocalStorageProvider = weatherCitiesLocalStorageProvider;
    this.weather2CitiesLocalStorageProvider = weather2CitiesLocalStorageProvider;
    this.weatherCityServiceProvider = weatherCityServiceProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
  }

  @Override
  public WeatherCitiesUseCase get() {
    // All four providers are resolved before the module method runs, so an exception from any one
    // of them surfaces from this get call.
    return providesWeatherCitiesUseCase(module, weatherCitiesLocalStorageProvider.get(), weather2CitiesLocalStorageProvider.get(), weatherCityServiceProvider.get(), brandConfigUtilProvider.get());
  }

  public static UseCaseModule_ProvidesWeatherCitiesUseCaseFactory create(UseCaseModule module,
      Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<WeatherCityService> weatherCityServiceProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider) {
    return new UseCaseModule_ProvidesWeatherCitiesUseCaseFactory(module, weatherCitiesLocalStorageProvider, weather2CitiesLocalStorageProvider, weatherCityServiceProvider, brandConfigUtilProvider);
  }

  public static WeatherCitiesUseCase providesWeatherCitiesUseCase(UseCaseModule instance,
      WeatherCitiesLocalStorage weatherCitiesLocalStorage,
      Weather2CitiesLocalStorage weather2CitiesLocalStorage, WeatherCityService weatherCityService,
      BrandConfigUtil brandConfigUtil) {
    // If the module method returns null, a NullPointerException is thrown here instead of passing
    // the null on.
    return Preconditions.checkNotNullFromProvides(instance.providesWeatherCitiesUseCase(weatherCitiesLocalStorage, weather2CitiesLocalStorage, weatherCityService, brandConfigUtil));
  }
}
