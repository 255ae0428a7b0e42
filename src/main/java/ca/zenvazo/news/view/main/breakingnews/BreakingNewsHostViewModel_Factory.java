/*
 * Builds BreakingNewsHostViewModel instances for dependency injection by holding one javax.inject
 * Provider per constructor dependency. get asks each provider for a value at call time and passes
 * the values, in constructor order, to newInstance, which calls the package-private constructor.
 * create is the static way to build the factory itself. Because the view model's constructor
 * starts loading breaking news at once, every get starts a new load.
 */
package ca.zenvazo.news.view.main.breakingnews;

import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.GetBreakingNewsUseCase;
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
public final class BreakingNewsHostViewModel_Factory implements Factory<BreakingNewsHostViewModel> {
  // The providers are stored rather than resolved, so each dependency is looked up only when a
  // view model is requested.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<GetBreakingNewsUseCase> getBreakingNewsUseCaseProvider;

  private final Provider<BreakingNewsUseCase> breakingNewsUseCaseProvider;

  private final Provider<GetAmpUrlUseCase> getAmpUrlUseCaseProvider;

  // Keeps the providers exactly as given; nothing is fetched from them here.
  public BreakingNewsHostViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<GetBreakingNewsUseCase> getBreakingNewsUseCaseProvider,
      Provider<BreakingNewsUseCase> breakingNewsUseCaseProvider,
      Provider<GetAmpUrlUseCase> getAmpUrlUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.getBreakingNewsUseCaseProvider = getBreakingNewsUseCaseProvider;
    this.breakingNewsUseCaseProvider = breakingNewsUseCaseProvider;
    this.getAmpUrlUseCaseProvider = getAmpUrlUseCaseProvider;
  }

  // Resolves all eight providers on each call, so any provider that is not scoped hands a fresh
  // dependency to each new view model.
  @Override
  public BreakingNewsHostViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), getBreakingNewsUseCaseProvider.get(), breakingNewsUseCaseProvider.get(), getAmpUrlUseCaseProvider.get());
  }

  // Static equivalent of the constructor, taking the providers in the same order.
  public static BreakingNewsHostViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<GetBreakingNewsUseCase> getBreakingNewsUseCaseProvider,
      Provider<BreakingNewsUseCase> breakingNewsUseCaseProvider,
      Provider<GetAmpUrlUseCase> getAmpUrlUseCaseProvider) {
    return new BreakingNewsHostViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, getBreakingNewsUseCaseProvider, breakingNewsUseCaseProvider, getAmpUrlUseCaseProvider);
  }

  // Lets callers that already hold the dependencies build the view model directly. Being in the
  // same package is what lets it reach the constructor. The argument order follows the view
  // model's constructor, with the connectivity service third.
  public static BreakingNewsHostViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils log,
      GetBreakingNewsUseCase getBreakingNewsUseCase, BreakingNewsUseCase breakingNewsUseCase,
      GetAmpUrlUseCase getAmpUrlUseCase) {
    return new BreakingNewsHostViewModel(schedulerProvider, messageProvider, connectivityService, mapper, log, getBreakingNewsUseCase, breakingNewsUseCase, getAmpUrlUseCase);
  }
}
