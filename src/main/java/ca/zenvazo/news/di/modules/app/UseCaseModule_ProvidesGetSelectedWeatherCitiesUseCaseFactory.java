/*
 * Produces a GetSelectedWeatherCitiesUseCase from three collaborators: a ConfigRepository, a
 * WeatherStorage and a LogUtils. They are passed to UseCaseModule's matching method. The factory
 * records the module and three providers up front but resolves them only inside get(). Those
 * values travel through the static helper, which makes the module call and rejects a null result
 * before anything is injected.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;
import ca.zenvazo.news.domain.weather.usecase.cities.GetSelectedWeatherCitiesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetSelectedWeatherCitiesUseCaseFactory implements Factory<GetSelectedWeatherCitiesUseCase> {
  private final UseCaseModule module;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<WeatherStorage> weatherStorageProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * The expected order is configuration repository, weather storage, logger. create() and the
   * static helper use the same positional sequence, so reordering one without the others would
   * mismatch the providers.
   */
  public UseCaseModule_ProvidesGetSelectedWeatherCitiesUseCaseFactory(UseCaseModule module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<WeatherStorage> weatherStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
    this.weatherStorageProvider = weatherStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetSelectedWeatherCitiesUseCase get() {
    // On each call the providers are read in order (config, then storage, then logger), and the
    // module is asked for a fresh use case; nothing is kept between calls.
    return providesGetSelectedWeatherCitiesUseCase(module, configRepositoryProvider.get(), weatherStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetSelectedWeatherCitiesUseCaseFactory create(
      UseCaseModule module, Provider<ConfigRepository> configRepositoryProvider,
      Provider<WeatherStorage> weatherStorageProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetSelectedWeatherCitiesUseCaseFactory(module, configRepositoryProvider, weatherStorageProvider, logProvider);
  }

  public static GetSelectedWeatherCitiesUseCase providesGetSelectedWeatherCitiesUseCase(
      UseCaseModule instance, ConfigRepository configRepository, WeatherStorage weatherStorage,
      LogUtils utils) {
    // If the module method returns null, this throws NullPointerException with the given message
    // rather than letting null be injected.
    return Preconditions.checkNotNull(instance.providesGetSelectedWeatherCitiesUseCase(configRepository, weatherStorage, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
