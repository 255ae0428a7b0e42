/*
 * Dagger-generated factory that builds a FaqDialogViewModel from five providers. get resolves
 * every provider and passes the values to newInstance, which calls the package-private constructor
 * from the same package.
 */
package ca.zenvazo.news.view.main.more.faq;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FaqDialogViewModel_Factory implements Factory<FaqDialogViewModel> {
  // The providers are stored raw, so get casts each value back to its declared type.
  private final Provider schedulerProvider;

  private final Provider messageProvider;

  private final Provider connectivityServiceProvider;

  private final Provider mapperProvider;

  private final Provider logProvider;

  public FaqDialogViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
  }

  @Override
  public FaqDialogViewModel get() {
    return newInstance((SchedulerProvider) schedulerProvider.get(), (MessageProvider) messageProvider.get(), (ConnectivityService) connectivityServiceProvider.get(), (FlavorPresentationEntityMapper) mapperProvider.get(), (LogUtils) logProvider.get());
  }

  // Static equivalent of the constructor, with the providers in the same order.
  public static FaqDialogViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider) {
    return new FaqDialogViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider);
  }

  // Creates the view model without the providers, so values can be passed in directly.
  public static FaqDialogViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils log) {
    return new FaqDialogViewModel(schedulerProvider, messageProvider, connectivityService, mapper, log);
  }
}
