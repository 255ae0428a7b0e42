/*
 * Wraps a shared LocalStorage into the Weather2CitiesLocalStorage. In UseCaseModule that storage
 * feeds the weather2 use cases, the Weather2City and Weather2Cities use cases, and
 * WeatherCitiesUseCaseImpl. get() resolves the LocalStorage from its provider, and the static
 * helper passes it to StorageModule.providesWeather2CitiesLocalStorage and rejects a null result.
 * No instance is cached here, so each get() call runs the module method again.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.LocalStorage;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;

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
public final class StorageModule_ProvidesWeather2CitiesLocalStorageFactory implements Factory<Weather2CitiesLocalStorage> {
  // Module instance that performs the construction.
  private final StorageModule module;

  // Resolved only at get() time, so creating the factory does not need a LocalStorage.
  private final Provider<LocalStorage> localStorageProvider;

  public StorageModule_ProvidesWeather2CitiesLocalStorageFactory(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public Weather2CitiesLocalStorage get() {
    // The LocalStorage must be obtained before the module method is invoked.
    return providesWeather2CitiesLocalStorage(module, localStorageProvider.get());
  }

  // Static equivalent of the constructor for wiring code.
  public static StorageModule_ProvidesWeather2CitiesLocalStorageFactory create(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    return new StorageModule_ProvidesWeather2CitiesLocalStorageFactory(module, localStorageProvider);
  }

  public static Weather2CitiesLocalStorage providesWeather2CitiesLocalStorage(StorageModule module,
      LocalStorage localStorage) {
    // A null from the module raises NullPointerException here, so use cases never see a null
    // storage.
    return Preconditions.checkNotNullFromProvides(module.providesWeather2CitiesLocalStorage(localStorage));
  }
}
