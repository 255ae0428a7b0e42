/*
 * Builds SimpleWebViewViewModel instances from six injected Provider handles. The constructor and
 * the static create method only store the providers. Each call to get() asks every provider for a
 * value and hands the six values, in a fixed order, to newInstance, which calls the view model
 * constructor directly. A caller that already holds the six dependencies can call newInstance and
 * skip the providers.
 */
package ca.zenvazo.news.view.main.webview.simple;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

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
public final class SimpleWebViewViewModel_Factory implements Factory<SimpleWebViewViewModel> {
  // The fields hold providers rather than values, so each get() asks all six again; whether that
  // returns a shared or a new object depends on how each provider was bound.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<OpenedContentUseCase> openedContentUseCaseProvider;

  public SimpleWebViewViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.openedContentUseCaseProvider = openedContentUseCaseProvider;
  }

  @Override
  public SimpleWebViewViewModel get() {
    // Arguments follow the parameter order of newInstance, and all six types are distinct, so a
    // mix-up would fail to compile rather than wire the wrong dependency.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), openedContentUseCaseProvider.get());
  }

  // Has the same effect as calling the constructor with the same six providers.
  public static SimpleWebViewViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    return new SimpleWebViewViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, openedContentUseCaseProvider);
  }

  // Builds the view model straight from ready values, with no provider lookups.
  public static SimpleWebViewViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils log,
      OpenedContentUseCase openedContentUseCase) {
    return new SimpleWebViewViewModel(schedulerProvider, messageProvider, connectivityService, mapper, log, openedContentUseCase);
  }
}
