/*
 * Dagger factory for MigrationManager. It holds one Provider for each dependency of the manager,
 * resolves all five when get() is called, and forwards them to AppModule.provideMigrationManager.
 * The Singleton scope is only recorded in ScopeMetadata; the component that wraps this factory
 * does the caching, so each direct get() produces a fresh manager. Building the factory through
 * create() or through the public constructor gives the same result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.storage.KeyValueStorage;
import ca.zenvazo.news.service.WeatherCityService;
import ca.zenvazo.news.storage.migration.MigrationManager;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideMigrationManagerFactory implements Factory<MigrationManager> {
  // Providers are stored unresolved, so a storage or use case is not created until get() runs.
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<WeatherCityService> weatherCityServiceProvider;

  private final Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider;

  // The two weather city storages have different types, so a binding for one cannot be passed
  // where the other is expected.
  private final Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider;

  private final Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider;

  public AppModule_ProvideMigrationManagerFactory(Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<WeatherCityService> weatherCityServiceProvider,
      Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.weatherCityServiceProvider = weatherCityServiceProvider;
    this.weatherCitiesLocalStorageProvider = weatherCitiesLocalStorageProvider;
    this.weather2CitiesLocalStorageProvider = weather2CitiesLocalStorageProvider;
    this.weatherCitiesUseCaseProvider = weatherCitiesUseCaseProvider;
  }

  @Override
  public MigrationManager get() {
    // Arguments follow the module method's parameter order: the key-value storage, the city
    // service, both city storages, then the use case.
    return provideMigrationManager(keyValueStorageProvider.get(), weatherCityServiceProvider.get(), weatherCitiesLocalStorageProvider.get(), weather2CitiesLocalStorageProvider.get(), weatherCitiesUseCaseProvider.get());
  }

  public static AppModule_ProvideMigrationManagerFactory create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<WeatherCityService> weatherCityServiceProvider,
      Provider<WeatherCitiesLocalStorage> weatherCitiesLocalStorageProvider,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider) {
    // Static entry point used by the component; it just calls the constructor.
    return new AppModule_ProvideMigrationManagerFactory(keyValueStorageProvider, weatherCityServiceProvider, weatherCitiesLocalStorageProvider, weather2CitiesLocalStorageProvider, weatherCitiesUseCaseProvider);
  }

  public static MigrationManager provideMigrationManager(KeyValueStorage keyValueStorage,
      WeatherCityService weatherCityService,
      WeatherCitiesLocalStorage weatherCitiesLocalStorage,
      Weather2CitiesLocalStorage weather2CitiesLocalStorage,
      WeatherCitiesUseCase weatherCitiesUseCase) {
    // A null from the module method becomes a NullPointerException here, so a failed
    // MigrationManager build stops the injection at this point.
    return Preconditions.checkNotNullFromProvides(AppModule.provideMigrationManager(keyValueStorage, weatherCityService, weatherCitiesLocalStorage, weather2CitiesLocalStorage, weatherCitiesUseCase));
  }
}
