/*
 * Dagger factory for HomeViewModel. It stores six providers, and each get pulls a value from every
 * one, casts it, and passes them to the HomeViewModel constructor in a fixed order. The static
 * create and newInstance methods let callers build the factory or a view model directly.
 */
package ca.zenvazo.news.view.main.home;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.GetHomeTabItemsUseCase;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // The providers are kept as raw types, so get casts each result back. A provider bound to the
  // wrong type fails there with ClassCastException.
  private final Provider schedulerProvider;

  private final Provider messageProvider;

  private final Provider mapperProvider;

  private final Provider logProvider;

  private final Provider homeTabsUseCaseProvider;

  private final Provider connectivityServiceProvider;

  public HomeViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<GetHomeTabItemsUseCase> homeTabsUseCaseProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.homeTabsUseCaseProvider = homeTabsUseCaseProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call builds a new HomeViewModel; this class caches no instance.
    return newInstance((SchedulerProvider) schedulerProvider.get(), (MessageProvider) messageProvider.get(), (FlavorPresentationEntityMapper) mapperProvider.get(), (LogUtils) logProvider.get(), (GetHomeTabItemsUseCase) homeTabsUseCaseProvider.get(), (ConnectivityService) connectivityServiceProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<GetHomeTabItemsUseCase> homeTabsUseCaseProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new HomeViewModel_Factory(schedulerProvider, messageProvider, mapperProvider, logProvider, homeTabsUseCaseProvider, connectivityServiceProvider);
  }

  // Argument order matters: the fifth argument is the tab-items use case and the sixth is the
  // connectivity service, the same order get uses.
  public static HomeViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper mapper, LogUtils log,
      GetHomeTabItemsUseCase ghtiuc, ConnectivityService connectivityService) {
    return new HomeViewModel(schedulerProvider, messageProvider, mapper, log, ghtiuc, connectivityService);
  }
}
