/*
 * Supplies SaveDefaultWeatherCitiesUseCase objects by delegating to
 * UseCaseModule.providesSaveDefaultWeatherCitiesUseCase. After the factory is built through create
 * or its constructor, each get() call resolves the config repository, weather storage and logger
 * from their providers. It passes them, with the module, to the static helper, which runs the
 * module method and rejects a null result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;
import ca.zenvazo.news.domain.weather.usecase.cities.SaveDefaultWeatherCitiesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of the factory responsible for the creation of SaveDefaultWeatherCitiesUseCase
 * object.
 */
public final class UseCaseModule_ProvidesSaveDefaultWeatherCitiesUseCaseFactory implements Factory<SaveDefaultWeatherCitiesUseCase> {
  private final UseCaseModule module;

  /**
   * Providers are stored instead of resolved objects, so no dependency is looked up until get()
   * runs.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<WeatherStorage> weatherStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSaveDefaultWeatherCitiesUseCaseFactory(UseCaseModule module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<WeatherStorage> weatherStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
    this.weatherStorageProvider = weatherStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SaveDefaultWeatherCitiesUseCase get() {
    // The provider calls run left to right, so if one throws, the later providers and the module
    // method are skipped. Nothing is cached, so every call runs the module method again.
    return providesSaveDefaultWeatherCitiesUseCase(module, configRepositoryProvider.get(), weatherStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesSaveDefaultWeatherCitiesUseCaseFactory create(
      UseCaseModule module, Provider<ConfigRepository> configRepositoryProvider,
      Provider<WeatherStorage> weatherStorageProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSaveDefaultWeatherCitiesUseCaseFactory(module, configRepositoryProvider, weatherStorageProvider, logProvider);
  }

  public static SaveDefaultWeatherCitiesUseCase providesSaveDefaultWeatherCitiesUseCase(
      UseCaseModule instance, ConfigRepository configRepository, WeatherStorage weatherStorage,
      LogUtils log) {
    // A null from the module method makes Preconditions.checkNotNull throw a NullPointerException
    // carrying this message instead of passing null on.
    return Preconditions.checkNotNull(instance.providesSaveDefaultWeatherCitiesUseCase(configRepository, weatherStorage, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
