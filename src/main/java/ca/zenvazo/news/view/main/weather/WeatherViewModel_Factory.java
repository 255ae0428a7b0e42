/*
 * Dagger factory for WeatherViewModel. It stores seven providers, and get() resolves all of them
 * and hands the values to newInstance in the order the view model's constructor expects. create()
 * builds the factory from the same providers. newInstance sits in the same package, so it can call
 * the package-private constructor and gives other code a public way in.
 */
package ca.zenvazo.news.view.main.weather;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.weather.usecase.GetWeatherUseCase;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.WeatherCityUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so each get() resolves the dependencies afresh.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<WeatherCityUseCase> weatherCityUseCaseProvider;

  private final Provider<GetWeatherUseCase> getWeatherUseCaseProvider;

  // Here the connectivity service comes third and the mapper fourth, an order that differs from
  // WeatherToolbarViewModel_Factory; the fields are stored without checks.
  public WeatherViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<WeatherCityUseCase> weatherCityUseCaseProvider,
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.weatherCityUseCaseProvider = weatherCityUseCaseProvider;
    this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
  }

  // Builds a new WeatherViewModel on every call. Its constructor subscribes to city, network and
  // force-load changes at once, so each instance runs its own load.
  @Override
  public WeatherViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), weatherCityUseCaseProvider.get(), getWeatherUseCaseProvider.get());
  }

  public static WeatherViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<WeatherCityUseCase> weatherCityUseCaseProvider,
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider) {
    return new WeatherViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, weatherCityUseCaseProvider, getWeatherUseCaseProvider);
  }

  // The connectivity service goes both to the base class and to the load pipeline, so both use the
  // same instance.
  public static WeatherViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper presentationMapper, LogUtils log,
      WeatherCityUseCase weatherCityUseCase, GetWeatherUseCase getWeatherUseCase) {
    return new WeatherViewModel(schedulerProvider, messageProvider, connectivityService, presentationMapper, log, weatherCityUseCase, getWeatherUseCase);
  }
}
