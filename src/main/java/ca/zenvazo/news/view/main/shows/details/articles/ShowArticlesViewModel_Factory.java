/*
 * Builds ShowArticlesViewModel instances for Dagger. It holds one Provider per constructor
 * dependency and resolves all seven each time get() is called. create() wraps a given set of
 * providers, and newInstance() calls the constructor directly with ready-made dependencies.
 */
package ca.zenvazo.news.view.main.shows.details.articles;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.NewsFeedService;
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
public final class ShowArticlesViewModel_Factory implements Factory<ShowArticlesViewModel> {
  /**
   * Each field holds the provider for the constructor parameter of the same position. Whether a
   * fresh object or a shared one comes back depends on the provider's binding scope.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<NewsFeedService> newsFeedServiceProvider;

  private final Provider<OpenedContentUseCase> openedContentUseCaseProvider;

  public ShowArticlesViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<NewsFeedService> newsFeedServiceProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.newsFeedServiceProvider = newsFeedServiceProvider;
    this.openedContentUseCaseProvider = openedContentUseCaseProvider;
  }

  @Override
  public ShowArticlesViewModel get() {
    // Every call resolves every provider again and returns a new view model. The argument order
    // must match the constructor signature exactly.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), newsFeedServiceProvider.get(), openedContentUseCaseProvider.get());
  }

  /**
   * Static entry point that Dagger uses to wire the factory from its component's providers. It
   * only stores them and resolves nothing until get() runs.
   */
  public static ShowArticlesViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<NewsFeedService> newsFeedServiceProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    return new ShowArticlesViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, newsFeedServiceProvider, openedContentUseCaseProvider);
  }

  /**
   * Constructs directly from resolved dependencies. This factory sits in the view model's package
   * because it reaches the package-private constructor.
   */
  public static ShowArticlesViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils logUtils, NewsFeedService newsFeedService,
      OpenedContentUseCase openedContentUseCase) {
    return new ShowArticlesViewModel(schedulerProvider, messageProvider, connectivityService, mapper, logUtils, newsFeedService, openedContentUseCase);
  }
}
