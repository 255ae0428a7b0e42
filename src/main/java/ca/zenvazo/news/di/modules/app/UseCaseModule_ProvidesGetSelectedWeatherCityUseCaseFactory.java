/*
 * Produces a GetSelectedWeatherCityUseCase on demand. It resolves a ConfigRepository, a
 * WeatherStorage and a LogUtils from their providers and passes them to the UseCaseModule method
 * of the same name. Construction only stores references, so no dependency is resolved until get
 * runs. The static helper then refuses a null result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;
import ca.zenvazo.news.domain.weather.usecase.city.GetSelectedWeatherCityUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetSelectedWeatherCityUseCaseFactory implements Factory<GetSelectedWeatherCityUseCase> {
  private final UseCaseModule module;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<WeatherStorage> weatherStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetSelectedWeatherCityUseCaseFactory(UseCaseModule module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<WeatherStorage> weatherStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
    this.weatherStorageProvider = weatherStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetSelectedWeatherCityUseCase get() {
    // Every call asks each provider again, left to right (config, storage, log). Whether repeated
    // calls share dependency objects therefore depends only on how those providers are scoped.
    return providesGetSelectedWeatherCityUseCase(module, configRepositoryProvider.get(), weatherStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetSelectedWeatherCityUseCaseFactory create(UseCaseModule module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<WeatherStorage> weatherStorageProvider, Provider<LogUtils> logProvider) {
    // Same as the constructor: it stores the references without checking them, so a null provider
    // surfaces only later as an exception inside get.
    return new UseCaseModule_ProvidesGetSelectedWeatherCityUseCaseFactory(module, configRepositoryProvider, weatherStorageProvider, logProvider);
  }

  public static GetSelectedWeatherCityUseCase providesGetSelectedWeatherCityUseCase(
      UseCaseModule instance, ConfigRepository configRepository, WeatherStorage weatherStorage,
      LogUtils logUtils) {
    return Preconditions.checkNotNull(instance.providesGetSelectedWeatherCityUseCase(configRepository, weatherStorage, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
