/*
 * Builds ShowsViewModel instances for Dagger. The six dependency providers are stored, and each
 * call to get pulls one value from every provider and passes them to the constructor. The static
 * create and newInstance methods let callers build the factory or the view model directly;
 * newInstance can reach the package-private constructor because it lives in the same package.
 */
package ca.zenvazo.news.view.main.shows;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.ShowService;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowsViewModel_Factory implements Factory<ShowsViewModel> {
  // One provider per constructor parameter; none is read until get is called.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<ShowService> showServiceProvider;

  private final Provider<LogUtils> logProvider;

  public ShowsViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<ShowService> showServiceProvider, Provider<LogUtils> logProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.showServiceProvider = showServiceProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ShowsViewModel get() {
    // Provider values are fetched on each call, so whether dependencies are shared between view
    // models depends on how each provider is scoped.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), showServiceProvider.get(), logProvider.get());
  }

  public static ShowsViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<ShowService> showServiceProvider, Provider<LogUtils> logProvider) {
    // Only wraps the providers; none of them is read here.
    return new ShowsViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, showServiceProvider, logProvider);
  }

  public static ShowsViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, ShowService showService, LogUtils log) {
    // Arguments follow the constructor's parameter order, which differs from the order the
    // constructor passes them on to BaseViewModel.
    return new ShowsViewModel(schedulerProvider, messageProvider, connectivityService, mapper, showService, log);
  }
}
