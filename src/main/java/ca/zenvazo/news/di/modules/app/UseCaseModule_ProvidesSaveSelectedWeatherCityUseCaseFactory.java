/*
 * Provides SaveSelectedWeatherCityUseCase instances by calling
 * UseCaseModule.providesSaveSelectedWeatherCityUseCase. get() obtains WeatherStorage and LogUtils
 * from the providers given at construction and passes them with the module to the static helper.
 * The helper either returns the module's non-null result or throws.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;
import ca.zenvazo.news.domain.weather.usecase.city.SaveSelectedWeatherCityUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of the factory responsible for the creation of SaveSelectedWeatherCityUseCase
 * object.
 */
public final class UseCaseModule_ProvidesSaveSelectedWeatherCityUseCaseFactory implements Factory<SaveSelectedWeatherCityUseCase> {
  private final UseCaseModule module;

  private final Provider<WeatherStorage> storageProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * Arguments are stored without checks, so a null here shows up only later, as a
   * NullPointerException inside get().
   */
  public UseCaseModule_ProvidesSaveSelectedWeatherCityUseCaseFactory(UseCaseModule module,
      Provider<WeatherStorage> storageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SaveSelectedWeatherCityUseCase get() {
    return providesSaveSelectedWeatherCityUseCase(module, storageProvider.get(), logProvider.get());
  }

  /**
   * Builds a new factory each time it is called, with the same effect as the public constructor.
   */
  public static UseCaseModule_ProvidesSaveSelectedWeatherCityUseCaseFactory create(
      UseCaseModule module, Provider<WeatherStorage> storageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSaveSelectedWeatherCityUseCaseFactory(module, storageProvider, logProvider);
  }

  /**
   * Callable on its own with ready-made dependencies, bypassing the providers; the null check
   * still applies on that path.
   */
  public static SaveSelectedWeatherCityUseCase providesSaveSelectedWeatherCityUseCase(
      UseCaseModule instance, WeatherStorage storage, LogUtils log) {
    return Preconditions.checkNotNull(instance.providesSaveSelectedWeatherCityUseCase(storage, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
