/*
 * Dagger factory for Weather2CityUseCase, where UseCaseModule.providesWeather2CityUseCase needs
 * only a Weather2CitiesLocalStorage. The module and the storage provider are captured at
 * construction. get resolves the storage on each call and delegates to the static helper, which
 * enforces a non-null result.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;
import com.evtara.media.news.sdk.usecase.Weather2CityUseCase;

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
public final class UseCaseModule_ProvidesWeather2CityUseCaseFactory implements Factory<Weather2CityUseCase> {
  private final UseCaseModule module;

  private final Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider;

  public UseCaseModule_ProvidesWeather2CityUseCaseFactory(UseCaseModule module,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider) {
    this.module = module;
    this.weather2CitiesLocalStorageProvider = weather2CitiesLocalStorageProvider;
  }

  @Override
  public Weather2CityUseCase get() {
    // The storage provider is consulted on every get, so an unscoped provider would hand each new
    // use case a different storage object.
    return providesWeather2CityUseCase(module, weather2CitiesLocalStorageProvider.get());
  }

  public static UseCaseModule_ProvidesWeather2CityUseCaseFactory create(UseCaseModule module,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider) {
    return new UseCaseModule_ProvidesWeather2CityUseCaseFactory(module, weather2CitiesLocalStorageProvider);
  }

  public static Weather2CityUseCase providesWeather2CityUseCase(UseCaseModule instance,
      Weather2CitiesLocalStorage weather2CitiesLocalStorage) {
    // Also callable directly with an already-built storage, bypassing the provider, while still
    // applying the same null check.
    return Preconditions.checkNotNullFromProvides(instance.providesWeather2CityUseCase(weather2CitiesLocalStorage));
  }
}
