/*
 * Creates the WeatherCityLocalStorage from the shared LocalStorage; in UseCaseModule,
 * GetWeatherUseCase and WeatherCityUseCaseImpl consume it. get() resolves the LocalStorage from
 * its provider, and the static helper passes it to StorageModule.providesWeatherCityLocalStorage
 * and rejects a null result. Nothing is cached here, so each get() call constructs again.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.LocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCityLocalStorage;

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
public final class StorageModule_ProvidesWeatherCityLocalStorageFactory implements Factory<WeatherCityLocalStorage> {
  // Module instance that performs the construction.
  private final StorageModule module;

  // Resolved only inside get(), not at factory construction.
  private final Provider<LocalStorage> localStorageProvider;

  public StorageModule_ProvidesWeatherCityLocalStorageFactory(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public WeatherCityLocalStorage get() {
    // The LocalStorage is fetched before the module method runs; a provider exception skips the
    // module call.
    return providesWeatherCityLocalStorage(module, localStorageProvider.get());
  }

  // Static equivalent of the constructor for wiring code.
  public static StorageModule_ProvidesWeatherCityLocalStorageFactory create(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    return new StorageModule_ProvidesWeatherCityLocalStorageFactory(module, localStorageProvider);
  }

  public static WeatherCityLocalStorage providesWeatherCityLocalStorage(StorageModule module,
      LocalStorage localStorage) {
    // A null from the module raises NullPointerException, so dependents never hold a null storage.
    return Preconditions.checkNotNullFromProvides(module.providesWeatherCityLocalStorage(localStorage));
  }
}
