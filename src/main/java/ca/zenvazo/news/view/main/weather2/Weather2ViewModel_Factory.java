/*
 * Builds Weather2ViewModel instances for Dagger. It holds one Provider per constructor dependency,
 * and on each get() it resolves all eight and hands them to newInstance, which calls the view
 * model constructor. create is the static entry point that wires the providers in, while
 * newInstance serves callers that already hold the resolved objects. The factory keeps no state
 * besides the providers, so whether repeated get() calls share dependencies depends only on how
 * each Provider is scoped.
 */
package ca.zenvazo.news.view.main.weather2;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.weather2.usecase.GetWeather2CityNameUseCase;
import ca.zenvazo.news.weather2.usecase.GetWeather2UrlUseCase;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.Weather2CityUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Each get() call constructs a new Weather2ViewModel; the factory caches nothing itself.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Weather2ViewModel_Factory implements Factory<Weather2ViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  // Supplies the GetWeather2CityNameUseCase despite its field name, and is separate from
  // weather2CityUseCaseProvider, which supplies the Weather2CityUseCase.
  private final Provider<GetWeather2CityNameUseCase> getWeather2CityUseCaseProvider;

  private final Provider<GetWeather2UrlUseCase> getWeather2UrlUseCaseProvider;

  private final Provider<Weather2CityUseCase> weather2CityUseCaseProvider;

  public Weather2ViewModel_Factory(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<GetWeather2CityNameUseCase> getWeather2CityUseCaseProvider,
      Provider<GetWeather2UrlUseCase> getWeather2UrlUseCaseProvider,
      Provider<Weather2CityUseCase> weather2CityUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.getWeather2CityUseCaseProvider = getWeather2CityUseCaseProvider;
    this.getWeather2UrlUseCaseProvider = getWeather2UrlUseCaseProvider;
    this.weather2CityUseCaseProvider = weather2CityUseCaseProvider;
  }

  @Override
  public Weather2ViewModel get() {
    // Each provider is resolved in constructor parameter order at call time, so a provider that
    // throws stops construction before the view model exists. The eight parameter types all
    // differ, so a reordered argument would fail to compile rather than silently mix up
    // dependencies.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), getWeather2CityUseCaseProvider.get(), getWeather2UrlUseCaseProvider.get(), weather2CityUseCaseProvider.get());
  }

  public static Weather2ViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<GetWeather2CityNameUseCase> getWeather2CityUseCaseProvider,
      Provider<GetWeather2UrlUseCase> getWeather2UrlUseCaseProvider,
      Provider<Weather2CityUseCase> weather2CityUseCaseProvider) {
    // Stores the providers without calling them, so no dependency is created until get() runs.
    return new Weather2ViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, getWeather2CityUseCaseProvider, getWeather2UrlUseCaseProvider, weather2CityUseCaseProvider);
  }

  // Builds the view model from already resolved dependencies without touching any Provider; get()
  // also routes through here.
  public static Weather2ViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils log,
      GetWeather2CityNameUseCase getWeather2CityNameUseCase,
      GetWeather2UrlUseCase getWeather2UrlUseCase, Weather2CityUseCase weather2CityUseCase) {
    return new Weather2ViewModel(schedulerProvider, messageProvider, connectivityService, mapper, log, getWeather2CityNameUseCase, getWeather2UrlUseCase, weather2CityUseCase);
  }
}
