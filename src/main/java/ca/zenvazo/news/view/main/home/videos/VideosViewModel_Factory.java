/*
 * Builds VideosViewModel instances for the injection graph. Ten providers are stored at
 * construction and resolved only when get is called. get then passes their values, in constructor
 * order, to newInstance. Each call therefore yields a new view model, and because its constructor
 * subscribes to its load stream at once, each get also starts a new subscription. newInstance lets
 * a caller that already holds resolved dependencies build a view model directly.
 */
package ca.zenvazo.news.view.main.home.videos;

import ca.zenvazo.news.domain.content.usecase.favorites.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.domain.content.usecase.favorites.HasSelectedFavoriteCategoryUpdatedUseCase;
import ca.zenvazo.news.domain.content.usecase.opened.GetSavedOpenedContentUseCase;
import ca.zenvazo.news.domain.content.usecase.opened.SaveOpenedContentUseCase;
import ca.zenvazo.news.domain.content.usecase.videos.GetVideoContentItemsUseCase;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the injection graph can use it anywhere a Provider of
 * VideosViewModel is expected, including the view model provider of the fragment's members
 * injector.
 */
public final class VideosViewModel_Factory implements Factory<VideosViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<GetVideoContentItemsUseCase> getVideoContentItemsUseCaseProvider;

  private final Provider<HasSelectedFavoriteCategoryUpdatedUseCase> hasSelectedFavoriteCategoryUpdatedUseCaseProvider;

  private final Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider;

  private final Provider<SaveOpenedContentUseCase> saveOpenedContentUseCaseProvider;

  private final Provider<GetSavedOpenedContentUseCase> getSavedOpenedContentUseCaseProvider;

  /**
   * Only stores the providers; calling no get here means dependencies are not resolved until a
   * view model is requested.
   */
  public VideosViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<GetVideoContentItemsUseCase> getVideoContentItemsUseCaseProvider,
      Provider<HasSelectedFavoriteCategoryUpdatedUseCase> hasSelectedFavoriteCategoryUpdatedUseCaseProvider,
      Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCaseProvider,
      Provider<SaveOpenedContentUseCase> saveOpenedContentUseCaseProvider,
      Provider<GetSavedOpenedContentUseCase> getSavedOpenedContentUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.getVideoContentItemsUseCaseProvider = getVideoContentItemsUseCaseProvider;
    this.hasSelectedFavoriteCategoryUpdatedUseCaseProvider = hasSelectedFavoriteCategoryUpdatedUseCaseProvider;
    this.getSelectedFavoriteCategoryUseCaseProvider = getSelectedFavoriteCategoryUseCaseProvider;
    this.saveOpenedContentUseCaseProvider = saveOpenedContentUseCaseProvider;
    this.getSavedOpenedContentUseCaseProvider = getSavedOpenedContentUseCaseProvider;
  }

  /**
   * Resolves every provider on each call, so whether a dependency is shared between view models
   * depends on that provider, not on this factory.
   */
  @Override
  public VideosViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), logProvider.get(), sessionStorageProvider.get(), getVideoContentItemsUseCaseProvider.get(), hasSelectedFavoriteCategoryUpdatedUseCaseProvider.get(), getSelectedFavoriteCategoryUseCaseProvider.get(), saveOpenedContentUseCaseProvider.get(), getSavedOpenedContentUseCaseProvider.get());
  }

  /**
   * Static route to the view model's package-private constructor for callers holding resolved
   * values; the parameter order must follow the constructor exactly.
   */
  public static VideosViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper mapper, LogUtils log,
      SessionStorage sessionStorage, GetVideoContentItemsUseCase getVideoContentItemsUseCase,
      HasSelectedFavoriteCategoryUpdatedUseCase hasSelectedFavoriteCategoryUpdatedUseCase,
      GetSelectedFavoriteCategoryUseCase getSelectedFavoriteCategoryUseCase,
      SaveOpenedContentUseCase saveOpenedContentUseCase,
      GetSavedOpenedContentUseCase getSavedOpenedContentUseCase) {
    // Constructing here already runs the constructor's combineLatest subscription, so the returned
    // view model starts loading once its trigger sources have emitted.
    return new VideosViewModel(schedulerProvider, messageProvider, mapper, log, sessionStorage, getVideoContentItemsUseCase, hasSelectedFavoriteCategoryUpdatedUseCase, getSelectedFavoriteCategoryUseCase, saveOpenedContentUseCase, getSavedOpenedContentUseCase);
  }
}
