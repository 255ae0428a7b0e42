/*
 * Builds BreakingNewsViewModel instances for dependency injection from one javax.inject Provider
 * per constructor dependency. get resolves the six providers when called and passes the values to
 * newInstance, which calls the package-private constructor. create is the static way to build the
 * factory. Unlike the host factory, the mapper comes before the connectivity service here,
 * matching this view model's constructor.
 */
package ca.zenvazo.news.view.main.breakingnews;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.BreakingNewsUseCase;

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
public final class BreakingNewsViewModel_Factory implements Factory<BreakingNewsViewModel> {
  // Providers are stored unresolved, so the dependencies are looked up on each get rather than
  // when the factory is built.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<BreakingNewsUseCase> breakingNewsUseCaseProvider;

  // Only keeps the providers; no dependency is requested here.
  public BreakingNewsViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider, Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<LogUtils> logProvider, Provider<ConnectivityService> connectivityServiceProvider,
      Provider<BreakingNewsUseCase> breakingNewsUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.breakingNewsUseCaseProvider = breakingNewsUseCaseProvider;
  }

  // Each call creates a new view model; whether its dependencies are shared depends on how each
  // provider is scoped.
  @Override
  public BreakingNewsViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), logProvider.get(), connectivityServiceProvider.get(), breakingNewsUseCaseProvider.get());
  }

  // Static equivalent of the constructor, with the same parameter order.
  public static BreakingNewsViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider, Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<LogUtils> logProvider, Provider<ConnectivityService> connectivityServiceProvider,
      Provider<BreakingNewsUseCase> breakingNewsUseCaseProvider) {
    return new BreakingNewsViewModel_Factory(schedulerProvider, messageProvider, mapperProvider, logProvider, connectivityServiceProvider, breakingNewsUseCaseProvider);
  }

  // Builds the view model from already resolved dependencies in the constructor's order.
  // Constructing it starts no work, since the constructor only stores the use case after the base
  // setup.
  public static BreakingNewsViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper mapper, LogUtils log,
      ConnectivityService connectivityService, BreakingNewsUseCase breakingNewsUseCase) {
    return new BreakingNewsViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService, breakingNewsUseCase);
  }
}
