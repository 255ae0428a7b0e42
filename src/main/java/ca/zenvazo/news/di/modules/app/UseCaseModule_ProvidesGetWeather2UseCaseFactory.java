/*
 * Produces a GetWeather2UseCase from four inputs: a Weather2Repository, a
 * Weather2CitiesLocalStorage, a BrandConfigUtil and a LogUtils. get() resolves them in that order
 * and passes them through the static providesGetWeather2UseCase to the module method. The module
 * method must return non-null, or a NullPointerException is thrown. Besides the storage, brand
 * configuration and logger that the other Weather2 factories take, this one also takes the
 * repository. The Singleton scope annotation is only descriptive here: this class stores no
 * instance, so each get() repeats four provider lookups and one module call.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather2.repository.Weather2Repository;
import ca.zenvazo.news.weather2.usecase.GetWeather2UseCase;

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
public final class UseCaseModule_ProvidesGetWeather2UseCaseFactory implements Factory<GetWeather2UseCase> {
  private final UseCaseModule module;

  private final Provider<Weather2Repository> weatherRepositoryProvider;

  private final Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * The constructor only records its arguments and nothing is resolved until get(). Building the
   * factory is therefore cheap and cannot fail because a dependency is missing.
   */
  public UseCaseModule_ProvidesGetWeather2UseCaseFactory(UseCaseModule module,
      Provider<Weather2Repository> weatherRepositoryProvider,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.weather2CitiesLocalStorageProvider = weather2CitiesLocalStorageProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetWeather2UseCase get() {
    return providesGetWeather2UseCase(module, weatherRepositoryProvider.get(), weather2CitiesLocalStorageProvider.get(), brandConfigUtilProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetWeather2UseCaseFactory create(UseCaseModule module,
      Provider<Weather2Repository> weatherRepositoryProvider,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetWeather2UseCaseFactory(module, weatherRepositoryProvider, weather2CitiesLocalStorageProvider, brandConfigUtilProvider, logProvider);
  }

  public static GetWeather2UseCase providesGetWeather2UseCase(UseCaseModule instance,
      Weather2Repository weatherRepository,
      Weather2CitiesLocalStorage weather2CitiesLocalStorage, BrandConfigUtil brandConfigUtil,
      LogUtils log) {
    // The argument order must match the module method's signature: repository, storage, brand
    // configuration, logger.
    return Preconditions.checkNotNullFromProvides(instance.providesGetWeather2UseCase(weatherRepository, weather2CitiesLocalStorage, brandConfigUtil, log));
  }
}
