/*
 * Supplies SelectNewsFavoriteViewModel objects to Dagger. The constructor or create stores eight
 * providers. Each get() call asks every provider for one value and passes the results to
 * newInstance, which calls the view model constructor. No provider is asked for anything when the
 * factory is built, so a provider that fails shows up only when get() runs. newInstance can also
 * be called directly with dependencies already in hand, without the providers.
 */
package ca.zenvazo.news.view.main.home.news.selectfavorite;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.usecase.SaveSelectedFavoriteCategoryUseCase;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectNewsFavoriteViewModel_Factory implements Factory<SelectNewsFavoriteViewModel> {
  // Each field keeps a Provider rather than a value, so a dependency is fetched again on every
  // get(). Whether that yields a shared or a new object depends on how that provider is bound.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<CategoryService> categoryServiceProvider;

  private final Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider;

  private final Provider<SaveSelectedFavoriteCategoryUseCase> saveSelectedFavoriteCategoryUseCaseProvider;

  // Only stores the providers. None of them is asked for a value until get() runs, so building the
  // factory costs nothing and cannot fail on a dependency.
  public SelectNewsFavoriteViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider,
      Provider<SaveSelectedFavoriteCategoryUseCase> saveSelectedFavoriteCategoryUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.categoryServiceProvider = categoryServiceProvider;
    this.getSelectedFavoriteCategoryUseCaseProvider = getSelectedFavoriteCategoryUseCaseProvider;
    this.saveSelectedFavoriteCategoryUseCaseProvider = saveSelectedFavoriteCategoryUseCaseProvider;
  }

  @Override
  public SelectNewsFavoriteViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), categoryServiceProvider.get(), getSelectedFavoriteCategoryUseCaseProvider.get(), saveSelectedFavoriteCategoryUseCaseProvider.get());
  }

  // Static route to the constructor with the same parameter order. It adds no behaviour beyond
  // calling it.
  public static SelectNewsFavoriteViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider,
      Provider<SaveSelectedFavoriteCategoryUseCase> saveSelectedFavoriteCategoryUseCaseProvider) {
    return new SelectNewsFavoriteViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, categoryServiceProvider, getSelectedFavoriteCategoryUseCaseProvider, saveSelectedFavoriteCategoryUseCaseProvider);
  }

  // Builds the view model from dependencies that are already resolved, with no null checks. Here
  // connectivity comes before mapper and log, while VideoFeedViewModel_Factory puts it after them,
  // so the two factories are not interchangeable in argument order.
  public static SelectNewsFavoriteViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils log, CategoryService categoryService,
      GetSelectedFavoriteCategoryUseCase getSelectedFavoriteCategoryUseCase,
      SaveSelectedFavoriteCategoryUseCase saveSelectedFavoriteCategoryUseCase) {
    // Arguments reach the constructor unchanged and in the same order as the parameters above.
    return new SelectNewsFavoriteViewModel(schedulerProvider, messageProvider, connectivityService, mapper, log, categoryService, getSelectedFavoriteCategoryUseCase, saveSelectedFavoriteCategoryUseCase);
  }
}
