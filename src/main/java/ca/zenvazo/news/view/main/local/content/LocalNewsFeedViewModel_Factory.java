/*
 * Builds LocalNewsFeedViewModel instances for Dagger from eight providers. The constructor and
 * create only keep the providers. get() resolves all eight and passes them to newInstance, which
 * forwards them to the LocalNewsFeedViewModel constructor in a fixed order. Compared with the live
 * factory, this one also supplies a category service and an opened-content use case. In this
 * factory the logging dependency comes fifth rather than last.
 */
package ca.zenvazo.news.view.main.local.content;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.service.NewsFeedService;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Carries no scope of its own, so get() creates a new view model on each call unless the binding
 * adds reuse.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalNewsFeedViewModel_Factory implements Factory<LocalNewsFeedViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<CategoryService> categoryServiceProvider;

  private final Provider<OpenedContentUseCase> openedContentUseCaseProvider;

  private final Provider<NewsFeedService> newsFeedServiceProvider;

  /**
   * Keeps the providers without calling them; no dependency is created until get() runs.
   */
  public LocalNewsFeedViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider,
      Provider<NewsFeedService> newsFeedServiceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.categoryServiceProvider = categoryServiceProvider;
    this.openedContentUseCaseProvider = openedContentUseCaseProvider;
    this.newsFeedServiceProvider = newsFeedServiceProvider;
  }

  @Override
  public LocalNewsFeedViewModel get() {
    // Resolves all eight dependencies in newInstance's parameter order; a provider that throws
    // stops construction before any view model exists.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), categoryServiceProvider.get(), openedContentUseCaseProvider.get(), newsFeedServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a factory wired to the same eight
   * providers.
   */
  public static LocalNewsFeedViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider,
      Provider<NewsFeedService> newsFeedServiceProvider) {
    return new LocalNewsFeedViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, categoryServiceProvider, openedContentUseCaseProvider, newsFeedServiceProvider);
  }

  /**
   * Builds the view model from ready values. The order must match the LocalNewsFeedViewModel
   * constructor: scheduler, message provider, connectivity, mapper, logging, category service,
   * opened-content use case, then feed service.
   */
  public static LocalNewsFeedViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils logUtils, CategoryService categoryService,
      OpenedContentUseCase openedContentUseCase, NewsFeedService newsFeedService) {
    return new LocalNewsFeedViewModel(schedulerProvider, messageProvider, connectivityService, mapper, logUtils, categoryService, openedContentUseCase, newsFeedService);
  }
}
