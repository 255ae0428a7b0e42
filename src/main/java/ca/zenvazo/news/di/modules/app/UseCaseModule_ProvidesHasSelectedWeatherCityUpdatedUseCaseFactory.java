/*
 * Supplies a HasSelectedWeatherCityUpdatedUseCase, built by UseCaseModule from a WeatherStorage
 * and a LogUtils. Both are resolved from providers only when get runs. It takes the same
 * Provider<WeatherStorage> type as the selected-city getter factory, so the two use cases see one
 * storage object whenever that provider hands out a single instance.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;
import ca.zenvazo.news.domain.weather.usecase.city.HasSelectedWeatherCityUpdatedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesHasSelectedWeatherCityUpdatedUseCaseFactory implements Factory<HasSelectedWeatherCityUpdatedUseCase> {
  private final UseCaseModule module;

  private final Provider<WeatherStorage> weatherStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesHasSelectedWeatherCityUpdatedUseCaseFactory(UseCaseModule module,
      Provider<WeatherStorage> weatherStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.weatherStorageProvider = weatherStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public HasSelectedWeatherCityUpdatedUseCase get() {
    // Resolves the storage and then the logger afresh on each call, then defers to the static
    // helper.
    return providesHasSelectedWeatherCityUpdatedUseCase(module, weatherStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesHasSelectedWeatherCityUpdatedUseCaseFactory create(
      UseCaseModule module, Provider<WeatherStorage> weatherStorageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesHasSelectedWeatherCityUpdatedUseCaseFactory(module, weatherStorageProvider, logProvider);
  }

  public static HasSelectedWeatherCityUpdatedUseCase providesHasSelectedWeatherCityUpdatedUseCase(
      UseCaseModule instance, WeatherStorage weatherStorage, LogUtils logUtils) {
    // The null check guards only the module's result; a null return is replaced by a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesHasSelectedWeatherCityUpdatedUseCase(weatherStorage, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
