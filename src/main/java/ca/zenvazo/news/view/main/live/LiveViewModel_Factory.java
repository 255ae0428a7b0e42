/*
 * Builds LiveViewModel instances for Dagger from six providers. The constructor and create only
 * store those providers. get() resolves all six and passes the results to newInstance, which calls
 * the LiveViewModel constructor in a fixed argument order. get() creates a new view model on every
 * call, so any reuse of one instance has to come from how this factory is bound in the graph.
 */
package ca.zenvazo.news.view.main.live;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.NewsFeedService;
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
public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<NewsFeedService> newsFeedServiceProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * Nothing is resolved here; the providers are first called in get().
   */
  public LiveViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<NewsFeedService> newsFeedServiceProvider, Provider<LogUtils> logProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.newsFeedServiceProvider = newsFeedServiceProvider;
    this.logProvider = logProvider;
  }

  @Override
  public LiveViewModel get() {
    // Each call resolves all six dependencies again and returns a new LiveViewModel; if a provider
    // throws, no view model is built.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), newsFeedServiceProvider.get(), logProvider.get());
  }

  public static LiveViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<NewsFeedService> newsFeedServiceProvider, Provider<LogUtils> logProvider) {
    return new LiveViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, newsFeedServiceProvider, logProvider);
  }

  /**
   * Builds the view model from ready values without any provider. The argument order must match
   * the LiveViewModel constructor: scheduler, message provider, connectivity, mapper, feed
   * service, then logging.
   */
  public static LiveViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, NewsFeedService newsFeedService, LogUtils logUtils) {
    return new LiveViewModel(schedulerProvider, messageProvider, connectivityService, mapper, newsFeedService, logUtils);
  }
}
