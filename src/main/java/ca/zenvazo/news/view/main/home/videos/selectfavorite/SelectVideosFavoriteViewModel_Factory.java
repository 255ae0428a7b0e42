/*
 * Builds SelectVideosFavoriteViewModel instances for Dagger from eight javax.inject.Provider
 * objects, one for each constructor argument. create() wraps the providers in a factory. Each
 * get() call resolves every provider once and passes the results to newInstance(), which calls the
 * view model constructor directly. newInstance() can also be called with dependencies that were
 * resolved elsewhere, skipping the providers.
 */
package ca.zenvazo.news.view.main.home.videos.selectfavorite;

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
    "rawtypes"
})
public final class SelectVideosFavoriteViewModel_Factory implements Factory<SelectVideosFavoriteViewModel> {
  // Providers are stored instead of values, so each get() asks again; whether the view model
  // receives a shared or a fresh dependency depends on how that binding is scoped.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<CategoryService> categoryServiceProvider;

  private final Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider;

  private final Provider<SaveSelectedFavoriteCategoryUseCase> saveSelectedFavoriteCategoryUseCaseProvider;

  public SelectVideosFavoriteViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider,
      Provider<SaveSelectedFavoriteCategoryUseCase> saveSelectedFavoriteCategoryUseCaseProvider) {
    // Only stores the providers; nothing is resolved or null-checked until get() runs.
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
  public SelectVideosFavoriteViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order, and
    // each is resolved exactly once for each view model built.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), categoryServiceProvider.get(), getSelectedFavoriteCategoryUseCaseProvider.get(), saveSelectedFavoriteCategoryUseCaseProvider.get());
  }

  // Static entry point that takes the same eight providers in the same order as the constructor
  // and returns a new factory on each call.
  public static SelectVideosFavoriteViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider,
      Provider<SaveSelectedFavoriteCategoryUseCase> saveSelectedFavoriteCategoryUseCaseProvider) {
    return new SelectVideosFavoriteViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, categoryServiceProvider, getSelectedFavoriteCategoryUseCaseProvider, saveSelectedFavoriteCategoryUseCaseProvider);
  }

  // Parameter order mirrors the view model constructor; the result depends only on the arguments
  // passed, not on any stored provider.
  public static SelectVideosFavoriteViewModel newInstance(
      SchedulerProvider schedulerProvider, MessageProvider messageProvider,
      ConnectivityService connectivityService, FlavorPresentationEntityMapper mapper,
      LogUtils logUtils, CategoryService categoryService,
      GetSelectedFavoriteCategoryUseCase getSelectedFavoriteCategoryUseCase,
      SaveSelectedFavoriteCategoryUseCase saveSelectedFavoriteCategoryUseCase) {
    return new SelectVideosFavoriteViewModel(schedulerProvider, messageProvider, connectivityService, mapper, logUtils, categoryService, getSelectedFavoriteCategoryUseCase, saveSelectedFavoriteCategoryUseCase);
  }
}
