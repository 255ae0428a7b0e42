/*
 * Builds a GetWeather2CityNameUseCase from a Weather2CitiesLocalStorage, a BrandConfigUtil and a
 * LogUtils. get() pulls the three from their providers in that order and passes them to
 * UseCaseModule.providesGetWeather2CityNameUseCase through the static helper. The helper throws
 * NullPointerException if the module returns null. The city storage type comes from a separate sdk
 * package, and this factory links it to the use case without adding any logic of its own. Nothing
 * is cached: every get() repeats the three lookups and the module call.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather2.usecase.GetWeather2CityNameUseCase;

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
public final class UseCaseModule_ProvidesGetWeather2CityNameUseCaseFactory implements Factory<GetWeather2CityNameUseCase> {
  private final UseCaseModule module;

  /**
   * The Weather2 URL and Weather2 factories hold a provider of this same type, and each factory
   * keeps its own reference.
   */
  private final Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetWeather2CityNameUseCaseFactory(UseCaseModule module,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.weather2CitiesLocalStorageProvider = weather2CitiesLocalStorageProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetWeather2CityNameUseCase get() {
    // One get() call here makes three provider calls and one module call.
    return providesGetWeather2CityNameUseCase(module, weather2CitiesLocalStorageProvider.get(), brandConfigUtilProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetWeather2CityNameUseCaseFactory create(UseCaseModule module,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetWeather2CityNameUseCaseFactory(module, weather2CitiesLocalStorageProvider, brandConfigUtilProvider, logProvider);
  }

  public static GetWeather2CityNameUseCase providesGetWeather2CityNameUseCase(UseCaseModule instance,
      Weather2CitiesLocalStorage weather2CitiesLocalStorage, BrandConfigUtil brandConfigUtil,
      LogUtils log) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetWeather2CityNameUseCase(weather2CitiesLocalStorage, brandConfigUtil, log));
  }
}
