/*
 * Supplies a GetWeatherUseCase to the injection graph by handing the construction to
 * UseCaseModule.providesGetWeatherUseCase. The constructor or create() stores the module and five
 * providers. Each get() takes one value from every provider and passes them, with the module, to
 * the static helper. That helper calls the module method and rejects a null result. No built use
 * case is cached here, so every get() asks the module again.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather.repository.WeatherRepository;
import ca.zenvazo.news.weather.usecase.GetWeatherUseCase;

import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCityLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded only as metadata; this class keeps nothing between get() calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesGetWeatherUseCaseFactory implements Factory<GetWeatherUseCase> {
  /**
   * Module that actually builds the use case; it is not null-checked here, so a null module fails
   * only when get() runs.
   */
  private final UseCaseModule module;

  /**
   * Providers are kept unresolved, so no dependency is looked up until get() is called.
   */
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<WeatherCityLocalStorage> weatherCityLocalStorageProvider;

  private final Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetWeatherUseCaseFactory(UseCaseModule module,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<WeatherCityLocalStorage> weatherCityLocalStorageProvider,
      Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    // Fields are final and assigned once, so one factory always pulls from the same providers.
    this.module = module;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.weatherCityLocalStorageProvider = weatherCityLocalStorageProvider;
    this.weatherCitiesLocalStorageProvider = weatherCitiesLocalStorageProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetWeatherUseCase get() {
    // Arguments are evaluated left to right: repository, city storage, cities storage, brand
    // config, then log. If one provider throws, the later ones are never asked.
    return providesGetWeatherUseCase(module, weatherRepositoryProvider.get(), weatherCityLocalStorageProvider.get(), weatherCitiesLocalStorageProvider.get(), brandConfigUtilProvider.get(), logProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same six arguments in the same order and
   * adding no checks.
   */
  public static UseCaseModule_ProvidesGetWeatherUseCaseFactory create(UseCaseModule module,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<WeatherCityLocalStorage> weatherCityLocalStorageProvider,
      Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetWeatherUseCaseFactory(module, weatherRepositoryProvider, weatherCityLocalStorageProvider, weatherCitiesLocalStorageProvider, brandConfigUtilProvider, logProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds resolved dependencies.
   */
  public static GetWeatherUseCase providesGetWeatherUseCase(UseCaseModule instance,
      WeatherRepository weatherRepository, WeatherCityLocalStorage weatherCityLocalStorage,
      WeatherCitiesLocalStorage weatherCitiesLocalStorage, BrandConfigUtil brandConfigUtil,
      LogUtils log) {
    // Throws NullPointerException if the module method returns null, so get() never yields a null
    // use case.
    return Preconditions.checkNotNullFromProvides(instance.providesGetWeatherUseCase(weatherRepository, weatherCityLocalStorage, weatherCitiesLocalStorage, brandConfigUtil, log));
  }
}
