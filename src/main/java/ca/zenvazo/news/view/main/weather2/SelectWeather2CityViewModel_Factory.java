/*
 * Builds SelectWeather2CityViewModel instances from eight dependency providers. The constructor
 * and create only store the providers. Each get call resolves every provider at that moment and
 * hands the results to newInstance, which calls the view model constructor. No instance is cached
 * here, so two get calls produce two separate view models, and any sharing has to come from how
 * the factory is scoped by its caller.
 */
package ca.zenvazo.news.view.main.weather2;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.Weather2CitiesUseCase;
import com.evtara.media.news.sdk.usecase.Weather2CityUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectWeather2CityViewModel_Factory implements Factory<SelectWeather2CityViewModel> {
  // Providers are held unresolved until get, so creating the factory builds none of the eight
  // dependencies.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<Weather2CitiesUseCase> weather2CitiesUseCaseProvider;

  private final Provider<Weather2CityUseCase> weather2CityUseCaseProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  // Only stores the providers; the parameter order mirrors create and the order get passes values
  // to newInstance.
  public SelectWeather2CityViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<Weather2CitiesUseCase> weather2CitiesUseCaseProvider,
      Provider<Weather2CityUseCase> weather2CityUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.weather2CitiesUseCaseProvider = weather2CitiesUseCaseProvider;
    this.weather2CityUseCaseProvider = weather2CityUseCaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  // Resolves all eight providers on every call and builds a new view model; calling it twice
  // yields two instances.
  @Override
  public SelectWeather2CityViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), logProvider.get(), connectivityServiceProvider.get(), weather2CitiesUseCaseProvider.get(), weather2CityUseCaseProvider.get(), analyticsServiceProvider.get());
  }

  // Static entry point equivalent to the constructor, kept so callers need not use new directly.
  public static SelectWeather2CityViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<Weather2CitiesUseCase> weather2CitiesUseCaseProvider,
      Provider<Weather2CityUseCase> weather2CityUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SelectWeather2CityViewModel_Factory(schedulerProvider, messageProvider, mapperProvider, logProvider, connectivityServiceProvider, weather2CitiesUseCaseProvider, weather2CityUseCaseProvider, analyticsServiceProvider);
  }

  // Argument order has to match the SelectWeather2CityViewModel constructor exactly, since the
  // schedulers, mapper, use cases and services are passed by position.
  public static SelectWeather2CityViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper mapper, LogUtils logUtils,
      ConnectivityService connectivityService, Weather2CitiesUseCase weather2CitiesUseCase,
      Weather2CityUseCase weather2CityUseCase, AnalyticsService analyticsService) {
    return new SelectWeather2CityViewModel(schedulerProvider, messageProvider, mapper, logUtils, connectivityService, weather2CitiesUseCase, weather2CityUseCase, analyticsService);
  }
}
