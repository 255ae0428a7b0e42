/*
 * Builds MoreViewModel instances for the dependency graph. The constructor or create stores five
 * providers. Each get call reads every provider once and passes the results to newInstance, which
 * calls the view model's constructor. newInstance can also be called directly with ready
 * dependencies, which skips the providers.
 */
package ca.zenvazo.news.view.main.more;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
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
public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  /**
   * The providers are kept unread, so no dependency is built until get is called.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  public MoreViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public MoreViewModel get() {
    // Returns a new MoreViewModel on every call. Whether its dependencies are shared depends on
    // how each provider was bound.
    return newInstance(schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), logProvider.get(), connectivityServiceProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new MoreViewModel_Factory(schedulerProvider, messageProvider, mapperProvider, logProvider, connectivityServiceProvider);
  }

  /**
   * Works only because MoreViewModel's constructor is package-private and this class is in the
   * same package.
   */
  public static MoreViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper mapper, LogUtils log,
      ConnectivityService connectivityService) {
    return new MoreViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService);
  }
}
