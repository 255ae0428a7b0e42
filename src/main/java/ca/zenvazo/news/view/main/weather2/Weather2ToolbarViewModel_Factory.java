/*
 * Builds Weather2ToolbarViewModel instances for Dagger. It keeps one Provider per constructor
 * argument. get asks each provider for a value and passes the values to newInstance in constructor
 * order. The static create builds the factory from providers, while newInstance builds a view
 * model from values already resolved.
 */
package ca.zenvazo.news.view.main.weather2;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.weather2.usecase.GetWeather2UseCase;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Weather2ToolbarViewModel_Factory implements Factory<Weather2ToolbarViewModel> {
  /**
   * The fields are raw Provider; each one's type is fixed by the matching constructor parameter,
   * and get casts the value back to it.
   */
  private final Provider schedulerProvider;

  private final Provider messageProvider;

  private final Provider mapperProvider;

  private final Provider weather2CitiesLocalStorageProvider;

  private final Provider getWeatherUseCaseProvider;

  private final Provider logProvider;

  private final Provider connectivityServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public Weather2ToolbarViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<GetWeather2UseCase> getWeatherUseCaseProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.weather2CitiesLocalStorageProvider = weather2CitiesLocalStorageProvider;
    this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
    this.logProvider = logProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public Weather2ToolbarViewModel get() {
    // Every call builds a new view model and asks all seven providers again; whether those
    // dependencies are shared depends on their own bindings.
    return newInstance((SchedulerProvider) schedulerProvider.get(), (MessageProvider) messageProvider.get(), (FlavorPresentationEntityMapper) mapperProvider.get(), (Weather2CitiesLocalStorage) weather2CitiesLocalStorageProvider.get(), (GetWeather2UseCase) getWeatherUseCaseProvider.get(), (LogUtils) logProvider.get(), (ConnectivityService) connectivityServiceProvider.get());
  }

  /**
   * Static wrapper over the constructor that takes the providers in the same order.
   */
  public static Weather2ToolbarViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<Weather2CitiesLocalStorage> weather2CitiesLocalStorageProvider,
      Provider<GetWeather2UseCase> getWeatherUseCaseProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new Weather2ToolbarViewModel_Factory(schedulerProvider, messageProvider, mapperProvider, weather2CitiesLocalStorageProvider, getWeatherUseCaseProvider, logProvider, connectivityServiceProvider);
  }

  /**
   * Calls the package-private constructor directly, which works because this class is in the same
   * package.
   */
  public static Weather2ToolbarViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper mapper,
      Weather2CitiesLocalStorage weather2CitiesLocalStorage, GetWeather2UseCase getWeatherUseCase,
      LogUtils log, ConnectivityService connectivityService) {
    return new Weather2ToolbarViewModel(schedulerProvider, messageProvider, mapper, weather2CitiesLocalStorage, getWeatherUseCase, log, connectivityService);
  }
}
