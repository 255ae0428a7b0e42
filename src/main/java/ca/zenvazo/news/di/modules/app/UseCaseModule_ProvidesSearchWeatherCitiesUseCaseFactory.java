/*
 * Supplies SearchWeatherCitiesUseCase objects through
 * UseCaseModule.providesSearchWeatherCitiesUseCase, using a WeatherCitiesRepository and a
 * LogUtils. The factory stores providers for both. Each get() call resolves them, then the static
 * helper runs the module method and throws rather than returning null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.repository.WeatherCitiesRepository;
import ca.zenvazo.news.domain.weather.usecase.cities.SearchWeatherCitiesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of the factory responsible for the creation of SearchWeatherCitiesUseCase
 * object.
 */
public final class UseCaseModule_ProvidesSearchWeatherCitiesUseCaseFactory implements Factory<SearchWeatherCitiesUseCase> {
  private final UseCaseModule module;

  /**
   * A provider, not a repository, so the repository is looked up when get() runs and not when the
   * factory is built.
   */
  private final Provider<WeatherCitiesRepository> repositoryProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSearchWeatherCitiesUseCaseFactory(UseCaseModule module,
      Provider<WeatherCitiesRepository> repositoryProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SearchWeatherCitiesUseCase get() {
    // No result is cached between calls, so each get() asks both providers again and runs the
    // module method again.
    return providesSearchWeatherCitiesUseCase(module, repositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesSearchWeatherCitiesUseCaseFactory create(UseCaseModule module,
      Provider<WeatherCitiesRepository> repositoryProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSearchWeatherCitiesUseCaseFactory(module, repositoryProvider, logProvider);
  }

  public static SearchWeatherCitiesUseCase providesSearchWeatherCitiesUseCase(UseCaseModule instance,
      WeatherCitiesRepository repository, LogUtils log) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(instance.providesSearchWeatherCitiesUseCase(repository, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
