/*
 * Supplies VideoFeedViewModel objects to Dagger. Eight providers are stored when the factory is
 * made. Each get() asks all of them for a value and hands the results to newInstance, which calls
 * the view model constructor. Compared with SelectNewsFavoriteViewModel_Factory, it replaces the
 * two favorite-category use cases with OpenedContentUseCase and NewsFeedService, and it places
 * mapper and log before connectivity. newInstance can be called directly when the dependencies are
 * already available.
 */
package ca.zenvazo.news.view.main.home.videos;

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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoFeedViewModel_Factory implements Factory<VideoFeedViewModel> {
  // Providers rather than values are kept, so every get() queries its bindings again instead of
  // reusing objects from an earlier call.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<CategoryService> categoryServiceProvider;

  private final Provider<OpenedContentUseCase> openedContentUseCaseProvider;

  private final Provider<NewsFeedService> newsFeedServiceProvider;

  // Only stores the providers. None is asked for a value until get() runs.
  public VideoFeedViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider,
      Provider<NewsFeedService> newsFeedServiceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.categoryServiceProvider = categoryServiceProvider;
    this.openedContentUseCaseProvider = openedContentUseCaseProvider;
    this.newsFeedServiceProvider = newsFeedServiceProvider;
  }

  @Override
  public VideoFeedViewModel get() {
    // Providers are called left to right in the constructor's parameter order. If one throws, the
    // rest are skipped and no view model is returned.
    return newInstance(schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), logProvider.get(), connectivityServiceProvider.get(), categoryServiceProvider.get(), openedContentUseCaseProvider.get(), newsFeedServiceProvider.get());
  }

  // Static shortcut that forwards to the constructor with identical parameter order.
  public static VideoFeedViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider,
      Provider<NewsFeedService> newsFeedServiceProvider) {
    return new VideoFeedViewModel_Factory(schedulerProvider, messageProvider, mapperProvider, logProvider, connectivityServiceProvider, categoryServiceProvider, openedContentUseCaseProvider, newsFeedServiceProvider);
  }

  public static VideoFeedViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper mapper, LogUtils log,
      ConnectivityService connectivityService, CategoryService categoryService,
      OpenedContentUseCase openedContentUseCase, NewsFeedService newsFeedService) {
    // Passes the dependencies straight through in parameter order. This factory checks none of
    // them, including for null.
    return new VideoFeedViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService, categoryService, openedContentUseCase, newsFeedService);
  }
}
