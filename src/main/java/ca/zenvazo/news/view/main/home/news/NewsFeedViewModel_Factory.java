/*
 * Builds NewsFeedViewModel objects from nine dependency Providers held in fields. Each get() call
 * resolves all nine providers and hands the results to newInstance, which calls the view model's
 * constructor with them in a fixed order. A new view model is therefore created on every get()
 * unless the caller keeps the result. create only wraps the constructor. newInstance can be called
 * directly by code that already holds the dependencies, bypassing the providers entirely.
 */
package ca.zenvazo.news.view.main.home.news;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.NewsFeedService;
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.usecase.HasSelectedFavoriteCategoryUpdatedUseCase;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class NewsFeedViewModel_Factory implements Factory<NewsFeedViewModel> {
  /**
   * All nine fields are only read, one per call, inside get(), in the same order as newInstance's
   * parameters.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<NewsFeedService> newsFeedServiceProvider;

  private final Provider<HasSelectedFavoriteCategoryUpdatedUseCase> hasFavoriteUpdatedUseCaseProvider;

  private final Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider;

  private final Provider<OpenedContentUseCase> mOpenedContentUseCaseProvider;

  /**
   * Storing the providers resolves none of them, so no dependency is created until the first
   * get().
   */
  public NewsFeedViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<NewsFeedService> newsFeedServiceProvider,
      Provider<HasSelectedFavoriteCategoryUpdatedUseCase> hasFavoriteUpdatedUseCaseProvider,
      Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider,
      Provider<OpenedContentUseCase> mOpenedContentUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.newsFeedServiceProvider = newsFeedServiceProvider;
    this.hasFavoriteUpdatedUseCaseProvider = hasFavoriteUpdatedUseCaseProvider;
    this.getSelectedFavoriteCategoryUseCaseProvider = getSelectedFavoriteCategoryUseCaseProvider;
    this.mOpenedContentUseCaseProvider = mOpenedContentUseCaseProvider;
  }

  /**
   * Arguments are evaluated left to right, so schedulerProvider is resolved first and
   * mOpenedContentUseCaseProvider last. If any of them throws, no view model is built and the
   * values already obtained are dropped.
   */
  @Override
  public NewsFeedViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), newsFeedServiceProvider.get(), hasFavoriteUpdatedUseCaseProvider.get(), getSelectedFavoriteCategoryUseCaseProvider.get(), mOpenedContentUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It lets graph-building code obtain a factory without
   * naming the constructor.
   */
  public static NewsFeedViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<NewsFeedService> newsFeedServiceProvider,
      Provider<HasSelectedFavoriteCategoryUpdatedUseCase> hasFavoriteUpdatedUseCaseProvider,
      Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider,
      Provider<OpenedContentUseCase> mOpenedContentUseCaseProvider) {
    return new NewsFeedViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, newsFeedServiceProvider, hasFavoriteUpdatedUseCaseProvider, getSelectedFavoriteCategoryUseCaseProvider, mOpenedContentUseCaseProvider);
  }

  /**
   * Passes the nine dependencies straight to NewsFeedViewModel's constructor. It adds no checks,
   * so any null argument reaches the view model as is.
   */
  public static NewsFeedViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils log, NewsFeedService newsFeedService,
      HasSelectedFavoriteCategoryUpdatedUseCase hasFavoriteUpdatedUseCase,
      GetSelectedFavoriteCategoryUseCase getSelectedFavoriteCategoryUseCase,
      OpenedContentUseCase mOpenedContentUseCase) {
    return new NewsFeedViewModel(schedulerProvider, messageProvider, connectivityService, mapper, log, newsFeedService, hasFavoriteUpdatedUseCase, getSelectedFavoriteCategoryUseCase, mOpenedContentUseCase);
  }
}
