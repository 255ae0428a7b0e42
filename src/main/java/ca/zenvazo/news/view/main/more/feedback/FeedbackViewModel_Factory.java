/*
 * Builds a FeedbackViewModel from six providers, one for each constructor argument. Each get call
 * asks every provider for a value and constructs a new view model, so nothing is cached here.
 * newInstance lets callers that already hold the dependencies build the view model directly
 * without providers.
 */
package ca.zenvazo.news.view.main.more.feedback;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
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
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  // The providers are stored in the same order as the view model constructor's parameters.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<LogUtils> logProvider;

  // Stores the providers without resolving them, so a missing binding only shows up when get is
  // called.
  public FeedbackViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.logProvider = logProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Every call creates a separate FeedbackViewModel, each with its own subscription to
    // connectivity and force-load.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), brandConfigUtilProvider.get(), logProvider.get());
  }

  public static FeedbackViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
    // Same as the constructor. The argument order must match it.
    return new FeedbackViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, brandConfigUtilProvider, logProvider);
  }

  public static FeedbackViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, BrandConfigUtil brandConfigUtil, LogUtils log) {
    // Calls the package-private constructor, which works only because this factory is in the same
    // package as FeedbackViewModel.
    return new FeedbackViewModel(schedulerProvider, messageProvider, connectivityService, mapper, brandConfigUtil, log);
  }
}
