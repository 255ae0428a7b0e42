/*
 * Creates SaveSelectedWeatherCitiesUseCase objects via
 * UseCaseModule.providesSaveSelectedWeatherCitiesUseCase. The factory holds the module plus
 * providers for WeatherStorage and LogUtils. get() resolves both providers and hands the values to
 * the static helper, which invokes the module method and rejects null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;
import ca.zenvazo.news.domain.weather.usecase.cities.SaveSelectedWeatherCitiesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of the factory responsible for the creation of SaveSelectedWeatherCitiesUseCase
 * object.
 */
public final class UseCaseModule_ProvidesSaveSelectedWeatherCitiesUseCaseFactory implements Factory<SaveSelectedWeatherCitiesUseCase> {
  private final UseCaseModule module;

  /**
   * Resolved afresh on every get() call rather than once at construction.
   */
  private final Provider<WeatherStorage> storageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSaveSelectedWeatherCitiesUseCaseFactory(UseCaseModule module,
      Provider<WeatherStorage> storageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SaveSelectedWeatherCitiesUseCase get() {
    // The storage provider is asked before the logger provider because Java evaluates arguments
    // left to right. A failure in the first skips the second and the module call.
    return providesSaveSelectedWeatherCitiesUseCase(module, storageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesSaveSelectedWeatherCitiesUseCaseFactory create(
      UseCaseModule module, Provider<WeatherStorage> storageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSaveSelectedWeatherCitiesUseCaseFactory(module, storageProvider, logProvider);
  }

  public static SaveSelectedWeatherCitiesUseCase providesSaveSelectedWeatherCitiesUseCase(
      UseCaseModule instance, WeatherStorage storage, LogUtils log) {
    return Preconditions.checkNotNull(instance.providesSaveSelectedWeatherCitiesUseCase(storage, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
