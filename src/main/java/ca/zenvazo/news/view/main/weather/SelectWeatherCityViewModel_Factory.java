/*
 * Builds SelectWeatherCityViewModel instances for Dagger. It holds nine Providers, and on each
 * get() it takes one value from each and passes them in a fixed order to the view model's
 * constructor through the static newInstance. create wraps the providers without resolving any of
 * them, so no dependency is fetched until get() is called.
 */
package ca.zenvazo.news.view.main.weather;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.WeatherCityService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase;
import com.evtara.media.news.sdk.usecase.WeatherCityUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier metadata annotations carry no values, so this factory applies no scope
 * or qualifier of its own.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectWeatherCityViewModel_Factory implements Factory<SelectWeatherCityViewModel> {
  /**
   * Resolved on every get() call; these fields keep the providers, not the values.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<WeatherCityService> weatherCityServiceProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider;

  private final Provider<WeatherCityUseCase> weatherCityUseCaseProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Providers are only stored here. Nothing is resolved until get, so building the factory stays
   * cheap even if the view model is never requested.
   */
  public SelectWeatherCityViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<WeatherCityService> weatherCityServiceProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider,
      Provider<WeatherCityUseCase> weatherCityUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.weatherCityServiceProvider = weatherCityServiceProvider;
    this.logProvider = logProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.weatherCitiesUseCaseProvider = weatherCitiesUseCaseProvider;
    this.weatherCityUseCaseProvider = weatherCityUseCaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * This factory keeps no cache, so every call constructs a new view model. Sharing an instance
   * would have to come from the scope of the binding that uses it.
   */
  @Override
  public SelectWeatherCityViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), weatherCityServiceProvider.get(), logProvider.get(), connectivityServiceProvider.get(), weatherCitiesUseCaseProvider.get(), weatherCityUseCaseProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Static counterpart to the constructor with the same nine parameters in the same order, each
   * passed straight through.
   */
  public static SelectWeatherCityViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<WeatherCityService> weatherCityServiceProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider,
      Provider<WeatherCityUseCase> weatherCityUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SelectWeatherCityViewModel_Factory(schedulerProvider, messageProvider, mapperProvider, weatherCityServiceProvider, logProvider, connectivityServiceProvider, weatherCitiesUseCaseProvider, weatherCityUseCaseProvider, analyticsServiceProvider);
  }

  /**
   * Lets callers that already hold the values build the view model without providers. The
   * parameter order mirrors the view model constructor, and several parameters share no common
   * type, so a reordering shows up at compile time only where the types differ.
   */
  public static SelectWeatherCityViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper mapper,
      WeatherCityService weatherCityService, LogUtils log,
      ConnectivityService connectivityService, WeatherCitiesUseCase weatherCitiesUseCase,
      WeatherCityUseCase weatherCityUseCase, AnalyticsService analyticsService) {
    return new SelectWeatherCityViewModel(schedulerProvider, messageProvider, mapper, weatherCityService, log, connectivityService, weatherCitiesUseCase, weatherCityUseCase, analyticsService);
  }
}
