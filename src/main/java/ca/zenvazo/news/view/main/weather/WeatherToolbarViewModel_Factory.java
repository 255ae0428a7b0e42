/*
 * Builds WeatherToolbarViewModel instances for Dagger from seven providers, one per constructor
 * parameter. get() asks each provider for its current value and passes the values, in the view
 * model's constructor order, to newInstance. newInstance then calls the package-private
 * constructor. create() is the static entry that wraps the providers into a factory.
 */
package ca.zenvazo.news.view.main.weather;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.weather.usecase.GetWeatherUseCase;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Holds only providers, not resolved dependencies, so nothing is fetched until get() runs.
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
public final class WeatherToolbarViewModel_Factory implements Factory<WeatherToolbarViewModel> {
  // The providers below are stored as given, and each one is queried once per get() call.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider;

  private final Provider<GetWeatherUseCase> getWeatherUseCaseProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  // No argument checks are made here; a null provider fails only when get() dereferences it.
  public WeatherToolbarViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.weather2CitiesLocalStorageProvider = weather2CitiesLocalStorageProvider;
    this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
    this.logProvider = logProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  // Each call builds a new view model, and its constructor subscribes to weather updates straight
  // away, so every instance starts its own stream.
  @Override
  public WeatherToolbarViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), weather2CitiesLocalStorageProvider.get(), getWeatherUseCaseProvider.get(), logProvider.get(), connectivityServiceProvider.get());
  }

  // Same as calling the constructor; the providers are passed through in the same order.
  public static WeatherToolbarViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new WeatherToolbarViewModel_Factory(schedulerProvider, messageProvider, mapperProvider, weather2CitiesLocalStorageProvider, getWeatherUseCaseProvider, logProvider, connectivityServiceProvider);
  }

  // Lets code outside this package build the view model, since its constructor has no public
  // modifier. The argument order must follow the constructor's, where the city storage comes
  // before the use case.
  public static WeatherToolbarViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper presentationMapper,
      Weather2CitiesLocalStorage weather2CitiesLocalStorage, GetWeatherUseCase getWeatherUseCase,
      LogUtils log, ConnectivityService connectivityService) {
    return new WeatherToolbarViewModel(schedulerProvider, messageProvider, presentationMapper, weather2CitiesLocalStorage, getWeatherUseCase, log, connectivityService);
  }
}
