/*
 * Creates the WeatherCitiesLocalStorage from the shared LocalStorage. In UseCaseModule,
 * GetWeatherUseCase, WeatherCityUseCaseImpl and WeatherCitiesUseCaseImpl all take that storage.
 * get() resolves the LocalStorage from its provider, and the static helper passes it to
 * StorageModule.providesWeatherCitiesLocalStorage and rejects null. The factory caches nothing, so
 * each get() call builds again.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.LocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage;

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
public final class StorageModule_ProvidesWeatherCitiesLocalStorageFactory implements Factory<WeatherCitiesLocalStorage> {
  // Module instance that performs the construction.
  private final StorageModule module;

  // Resolved only when get() runs.
  private final Provider<LocalStorage> localStorageProvider;

  public StorageModule_ProvidesWeatherCitiesLocalStorageFactory(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public WeatherCitiesLocalStorage get() {
    // Dependency first, module call second; a provider failure stops the module call.
    return providesWeatherCitiesLocalStorage(module, localStorageProvider.get());
  }

  // Static equivalent of the constructor for wiring code.
  public static StorageModule_ProvidesWeatherCitiesLocalStorageFactory create(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    return new StorageModule_ProvidesWeatherCitiesLocalStorageFactory(module, localStorageProvider);
  }

  public static WeatherCitiesLocalStorage providesWeatherCitiesLocalStorage(StorageModule module,
      LocalStorage localStorage) {
    // Turns a null module result into a NullPointerException before any use case receives it.
    return Preconditions.checkNotNullFromProvides(module.providesWeatherCitiesLocalStorage(localStorage));
  }
}
