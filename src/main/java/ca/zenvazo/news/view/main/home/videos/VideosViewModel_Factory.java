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

public final class VideosViewModel_Factory implements Factory<VideosViewModel> {
  public static VideosViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper mapper, LogUtils log,
      SessionStorage sessionStorage, GetVideoContentItemsUseCase getVideoContentItemsUseCase,
      HasSelectedFavoriteCategoryUpdatedUseCase hasSelectedFavoriteCategoryUpdatedUseCase,
      GetSelectedFavoriteCategoryUseCase getSelectedFavoriteCategoryUseCase,
      SaveOpenedContentUseCase saveOpenedContentUseCase,
      GetSavedOpenedContentUseCase getSavedOpenedContentUseCase) {
    return new VideosViewModel(schedulerProvider, messageProvider, mapper, log, sessionStorage, getVideoContentItemsUseCase, hasSelectedFavoriteCategoryUpdatedUseCase, getSelectedFavoriteCategoryUseCase, saveOpenedContentUseCase, getSavedOpenedContentUseCase);
  }
}
