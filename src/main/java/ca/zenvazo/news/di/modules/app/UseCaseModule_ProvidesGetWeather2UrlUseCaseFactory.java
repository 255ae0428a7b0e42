/*
 * Supplies a GetWeather2UrlUseCase built from the same three inputs as the city-name factory: a
 * Weather2CitiesLocalStorage, a BrandConfigUtil and a LogUtils. get() resolves them left to right
 * and calls the static providesGetWeather2UrlUseCase. That helper forwards them to the module
 * method and turns a null return into a NullPointerException. The factory only connects inputs to
 * the module, and no instance is kept, so each get() builds again through the module.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather2.usecase.GetWeather2UrlUseCase;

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
public final class UseCaseModule_ProvidesGetWeather2UrlUseCaseFactory implements Factory<GetWeather2UrlUseCase> {
  private final UseCaseModule module;

  private final Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider;

  /**
   * The brand configuration is passed unchanged to the module; this class never reads it.
   */
  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetWeather2UrlUseCaseFactory(UseCaseModule module,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.weather2CitiesLocalStorageProvider = weather2CitiesLocalStorageProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetWeather2UrlUseCase get() {
    // If any provider throws, the providers after it and the module method are not called.
    return providesGetWeather2UrlUseCase(module, weather2CitiesLocalStorageProvider.get(), brandConfigUtilProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetWeather2UrlUseCaseFactory create(UseCaseModule module,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetWeather2UrlUseCaseFactory(module, weather2CitiesLocalStorageProvider, brandConfigUtilProvider, logProvider);
  }

  public static GetWeather2UrlUseCase providesGetWeather2UrlUseCase(UseCaseModule instance,
      Weather2CitiesLocalStorage weather2CitiesLocalStorage, BrandConfigUtil brandConfigUtil,
      LogUtils log) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetWeather2UrlUseCase(weather2CitiesLocalStorage, brandConfigUtil, log));
  }
}
