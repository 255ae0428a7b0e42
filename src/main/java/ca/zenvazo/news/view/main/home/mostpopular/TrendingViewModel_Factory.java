/*
 * Builds TrendingViewModel objects for Dagger from six providers, one per constructor argument.
 * The constructor and create only store the providers. get resolves all six providers on every
 * call and passes the values to newInstance, which calls the TrendingViewModel constructor in the
 * same argument order. Because newInstance is static, a caller that already holds the six
 * dependencies can build a view model without any provider.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrendingViewModel_Factory implements Factory<TrendingViewModel> {
  /**
   * These fields are held as raw Provider, so get casts each value back to the type that the
   * matching constructor parameter declared.
   */
  private final Provider schedulerProvider;
  private final Provider messageProvider;
  private final Provider connectivityServiceProvider;
  private final Provider mapperProvider;
  private final Provider logProvider;
  private final Provider mOpenedContentUseCaseProvider;

  public TrendingViewModel_Factory(Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider, Provider<ConnectivityService> connectivityServiceProvider, Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider, Provider<OpenedContentUseCase> mOpenedContentUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.mOpenedContentUseCaseProvider = mOpenedContentUseCaseProvider;
  }

  @Override
  public TrendingViewModel get() {
    return newInstance((SchedulerProvider)schedulerProvider.get(), (MessageProvider)messageProvider.get(), (ConnectivityService)connectivityServiceProvider.get(), (FlavorPresentationEntityMapper)mapperProvider.get(), (LogUtils)logProvider.get(), (OpenedContentUseCase)mOpenedContentUseCaseProvider.get());
  }

  /**
   * Returns a new factory over the given providers, taken in the same order as the constructor.
   */
  public static TrendingViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider, Provider<ConnectivityService> connectivityServiceProvider, Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider, Provider<OpenedContentUseCase> mOpenedContentUseCaseProvider) {
    return new TrendingViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, mOpenedContentUseCaseProvider);
  }

  /**
   * Argument order matches the TrendingViewModel constructor: scheduler, messages, connectivity,
   * mapper, log, then opened-content use case.
   */
  public static TrendingViewModel newInstance(SchedulerProvider schedulerProvider, MessageProvider messageProvider, ConnectivityService connectivityService, FlavorPresentationEntityMapper mapper, LogUtils log, OpenedContentUseCase openedContentUseCase1) {
    return new TrendingViewModel(schedulerProvider, messageProvider, connectivityService, mapper, log, openedContentUseCase1);
  }
}
