/*
 * Creates a new FaqViewModel on each get() call, pulling the five constructor dependencies from
 * their providers at that moment. The providers are stored without type arguments, so get() casts
 * each value back to the type the constructor needs; a provider returning another type fails there
 * with ClassCastException. newInstance is the only place that calls the constructor, and create is
 * a static way to build this factory.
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
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FaqViewModel_Factory implements Factory<FaqViewModel> {
  // Raw Provider fields. Their intended types appear only in the constructor's parameters.
  private final Provider schedulerProvider;

  private final Provider messageProvider;

  private final Provider connectivityServiceProvider;

  private final Provider mapperProvider;

  private final Provider logProvider;

  public FaqViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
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
  public FaqViewModel get() {
    // Values are drawn in constructor order: scheduler provider, message provider, connectivity
    // service, mapper, log.
    return newInstance((SchedulerProvider) schedulerProvider.get(), (MessageProvider) messageProvider.get(), (ConnectivityService) connectivityServiceProvider.get(), (FlavorPresentationEntityMapper) mapperProvider.get(), (LogUtils) logProvider.get());
  }

  public static FaqViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider) {
    return new FaqViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider);
  }

  // Builds the view model from values already at hand, without going through providers.
  public static FaqViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper flavorPresentationEntityMapper, LogUtils log) {
    return new FaqViewModel(schedulerProvider, messageProvider, connectivityService, flavorPresentationEntityMapper, log);
  }
}
