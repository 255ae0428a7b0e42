/*
 * Builds TrafficViewModel instances for dependency injection. The constructor keeps six providers,
 * and each get() call reads every provider and passes the values to newInstance, which calls the
 * view model's constructor in the same argument order. create is a static factory for the factory
 * itself. Because get() constructs a new view model each time, and that constructor immediately
 * subscribes its loading stream, each call starts its own subscription.
 */
package ca.zenvazo.news.view.main.traffic;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.traffic.GetTrafficUrlUseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficViewModel_Factory implements Factory<TrafficViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * Supplies the FlavorPresentationEntityMapper that the view model hands to its base class as
   * blogEntityMapper.
   */
  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<GetTrafficUrlUseCase> getTrafficUrlUseCaseProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * Holds the providers without calling them, so no dependency is created until get() runs.
   */
  public TrafficViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<GetTrafficUrlUseCase> getTrafficUrlUseCaseProvider,
      Provider<LogUtils> logProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.getTrafficUrlUseCaseProvider = getTrafficUrlUseCaseProvider;
    this.logProvider = logProvider;
  }

  @Override
  public TrafficViewModel get() {
    // Provider values are taken in the constructor's parameter order: schedulers, messages,
    // connectivity, mapper, URL use case, log.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), getTrafficUrlUseCaseProvider.get(), logProvider.get());
  }

  public static TrafficViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<GetTrafficUrlUseCase> getTrafficUrlUseCaseProvider,
      Provider<LogUtils> logProvider) {
    return new TrafficViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, getTrafficUrlUseCaseProvider, logProvider);
  }

  /**
   * Lets callers build the view model directly from ready values. The view model's constructor is
   * package-visible, so this method must stay in the same package.
   */
  public static TrafficViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper blogEntityMapper,
      GetTrafficUrlUseCase getTrafficUrlUseCase, LogUtils log) {
    return new TrafficViewModel(schedulerProvider, messageProvider, connectivityService, blogEntityMapper, getTrafficUrlUseCase, log);
  }
}
