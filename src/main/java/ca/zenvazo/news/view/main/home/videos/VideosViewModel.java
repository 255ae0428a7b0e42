/*
 * Builds the videos tab's list as one grouped entry holding the selected favourite category's
 * videos, and rebuilds it whenever the favourite selection, network state, auth state or
 * forced-reload signal emits. The constructor wires one combined stream. On each trigger it clears
 * the shared state (mVideos, mVideosGroupBuilder and both LiveData), loads the favourite, fetches
 * each item with its opened flag, maps it and posts the grouped result, reporting progress and
 * errors through the BaseViewModel load callbacks. onContentClicked relies on the mVideos and
 * mVideosGroupBuilder left by the last load to run an open task, save the item as opened and
 * repost the list. The fragment observes the results through fetchVideos and
 * fetchSelectedFavorite.
 */
package ca.zenvazo.news.view.main.home.videos;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.authentication.model.AuthenticationEntity;
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.model.FavoriteEntity;
import ca.zenvazo.news.domain.content.model.GalleryEntity;
import ca.zenvazo.news.domain.content.model.LiveVideoEntity;
import ca.zenvazo.news.domain.content.model.VideoEntity;
import ca.zenvazo.news.domain.content.usecase.favorites.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.domain.content.usecase.favorites.HasSelectedFavoriteCategoryUpdatedUseCase;
import ca.zenvazo.news.domain.content.usecase.opened.GetSavedOpenedContentUseCase;
import ca.zenvazo.news.domain.content.usecase.opened.SaveOpenedContentUseCase;
import ca.zenvazo.news.domain.content.usecase.videos.GetVideoContentItemsUseCase;
import ca.zenvazo.news.domain.exception.ContentNotAvailableException;
import ca.zenvazo.news.domain.exception.ErrorLoadingContentException;
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.GalleryPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.LiveVideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class VideosViewModel extends BaseViewModel {

  /**
   * Receives an empty list at the start of each load, then a single-element grouped list on
   * success, or an empty list when the load ends in error.
   */
  private final MutableLiveData<List<GroupedContentPresentationEntity>> mVideosLiveData;
  private final MutableLiveData<FavoriteEntity> mSelectedFavoriteLiveData;
  /**
   * One builder is kept across loads; it holds the favourite set during loading, so every later
   * build, including the one in onContentClicked, keeps it.
   */
  private final GroupedContentPresentationEntity.Builder mVideosGroupBuilder;
  /**
   * Filled on io threads as items are mapped and read by onContentClicked; the entities in it are
   * the same objects posted to the UI, so changing one changes the shown list.
   */
  private final List<ContentPresentationEntity> mVideos;
  private final SaveOpenedContentUseCase mSaveOpenedContentUseCase;

  @Inject
  VideosViewModel(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider,
      FlavorPresentationEntityMapper mapper,
      LogUtils log,
      SessionStorage sessionStorage,
      GetVideoContentItemsUseCase getVideoContentItemsUseCase,
      HasSelectedFavoriteCategoryUpdatedUseCase hasSelectedFavoriteCategoryUpdatedUseCase,
      GetSelectedFavoriteCategoryUseCase getSelectedFavoriteCategoryUseCase,
      SaveOpenedContentUseCase saveOpenedContentUseCase,
      GetSavedOpenedContentUseCase getSavedOpenedContentUseCase) {
    super(schedulerProvider, messageProvider, mapper, log);
    mVideosLiveData = new MutableLiveData<>();
    mSelectedFavoriteLiveData = new MutableLiveData<>();
    mVideosGroupBuilder = GroupedContentPresentationEntity.newBuilder();
    mVideos = new ArrayList<>();
    mSaveOpenedContentUseCase = saveOpenedContentUseCase;
    // combineLatest emits only after all four sources have emitted at least once, and then on
    // every later emission from any of them. The combiner passes only hasNetwork downstream; the
    // other three values are just logged and act as triggers.
    getCompositeDisposable().add(Observable.combineLatest(
        hasSelectedFavoriteCategoryUpdatedUseCase.execute(CategoryTypeEntity.VIDEO),
        sessionStorage.hasNetworkConnectionStateUpdated(),
        sessionStorage.hasAuthStateUpdated(),
        mForceLoadSubject,
        (hasUpdated, hasNetwork, authStatus, forceLoad) -> {
          getLog().i(TAG, "hasUpdated = [" + hasUpdated + "], hasNetwork = [" + hasNetwork + "], authStatus = [" + authStatus + "], forceLoad = [" + forceLoad + "]");
          return hasNetwork;
        })
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().io())
        .doOnNext(ignored -> {
          // Resets before each load so stale items never mix with new ones, and the empty list and
          // null favourite clear the screen while loading. The switchMap below then drops any load
          // still in flight.
          onLoadStarted();
          mVideos.clear();
          mVideosGroupBuilder.withGroupName("");
          mVideosGroupBuilder.withItems(new ArrayList<>());
          mVideosLiveData.postValue(Collections.emptyList());
          mSelectedFavoriteLiveData.postValue(null);
        })
        .switchMap(hasNetwork -> getSelectedFavoriteCategoryUseCase.execute(CategoryTypeEntity.VIDEO)
            .doOnNext(favoriteEntity -> {
              // Stored in the builder so the group built later carries this favourite.
              mVideosGroupBuilder.withFavorite(favoriteEntity);
              mSelectedFavoriteLiveData.postValue(favoriteEntity);
            })
            .flatMap(favoriteEntity -> {
              // When offline, the fetch fails with NetworkDisconnectedException. The
              // onErrorReturnItem at the end of this chain turns any failure here into an empty
              // list, which the next stage shows as the no-content placeholder. The items reach
              // mVideos and the collected list in the same order.
              return (hasNetwork ? getVideoContentItemsUseCase.execute(favoriteEntity) : Observable.error(new NetworkDisconnectedException()))
                  .cast(ContentEntity.class)
                  .flatMap(contentEntity -> {
                    final String contentId;
                    // Galleries get no id, so their opened lookup is skipped and they count as not
                    // opened.
                    if (contentEntity instanceof GalleryEntity) {
                      contentId = "";
                    } else if (contentEntity instanceof VideoEntity) {
                      contentId = ((VideoEntity) contentEntity).getContentId();
                    } else if (contentEntity instanceof LiveVideoEntity) {
                      contentId = ((LiveVideoEntity) contentEntity).getContentId();
                    } else {
                      // An unknown type fails the whole item stream, so a single such item empties
                      // the entire list through onErrorReturnItem.
                      return Observable.error(new IllegalStateException("Unrecognized type = [" + contentEntity.getClass() + "]"));
                    }
                    // For example, a VideoEntity with id "abc" queries the saved opened state for
                    // "abc", while a gallery goes straight to false.
                    return (contentId.isEmpty() ? Single.just(false) : getSavedOpenedContentUseCase.execute(contentId)).flatMapObservable(isOpened -> {
                      // A missing authentication entity counts as signed out, so items are still
                      // mapped when nobody is signed in.
                      return sessionStorage.getAuthenticationEntity()
                          .map(AuthenticationEntity::isAuthenticated)
                          .defaultIfEmpty(Boolean.FALSE)
                          .flatMap(isAuthenticated -> {
                            try {
                              // Live videos are mapped with the auth flag only, videos also get
                              // the favourite title and opened flag, and anything else, such as
                              // galleries, is mapped from the entity alone. Each mapped item is
                              // then added to mVideos.
                              if (contentEntity instanceof LiveVideoEntity) {
                                return Observable.just(mapper.Content.from(contentEntity, isAuthenticated));
                              }
                              if (contentEntity instanceof VideoEntity) {
                                return Observable.just(mapper.Content.from(contentEntity, favoriteEntity.getTitle(), isOpened, isAuthenticated));
                              }
                              return Observable.just(mapper.Content.from(contentEntity));
                            } catch (PresentationEntityException exception) {
                              return Observable.error(exception);
                            }
                          }).doOnNext(mVideos::add);
                    });
                  })
                  .toList()
                  .toObservable()
                  .defaultIfEmpty(new ArrayList<>())
                  .onErrorReturnItem(new ArrayList<>());
            })
            .flatMap(contentItems -> messageProvider.getMessage(new ContentNotAvailableException()).flatMapObservable(noContentTitle -> {
              try {
                // An empty result is replaced by a single placeholder titled with the no-content
                // message. The list passed on is therefore empty only when building that
                // placeholder throws.
                return Observable.just(contentItems.isEmpty() ? Collections.singletonList(mapper.Content.empty(noContentTitle)) : contentItems);
              } catch (PresentationEntityException exception) {
                return Observable.just(contentItems);
              }
            }))
            .flatMap(items -> Observable.just(items).flatMap(contentItems -> {
              // The network is checked again here, so a connection lost during the load ends in
              // NetworkDisconnectedException even when items were fetched.
              if (sessionStorage.isNetworkConnected()) {
                try {
                  // The builder already holds the favourite from the earlier step; only the items
                  // are replaced before building.
                  List<GroupedContentPresentationEntity> groupedContent = Collections.singletonList(mVideosGroupBuilder.withItems(contentItems).build());
                  if (contentItems.isEmpty()) {
                    onLoadFinishedWithError(new ContentNotAvailableException());
                  } else {
                    onLoadFinished();
                  }
                  return Observable.just(groupedContent);
                } catch (PresentationEntityException exception) {
                  return Observable.error(new ContentNotAvailableException(exception));
                }
              }
              return Observable.error(new NetworkDisconnectedException());
            }))
            .onErrorResumeNext(error -> Observable.just(!sessionStorage.isNetworkConnected() ? new NetworkDisconnectedException(error) : error)
                .flatMap(throwable -> {
                  getLog().e(TAG, throwable.getMessage(), throwable);
                  if (throwable instanceof NetworkDisconnectedException) {
                    onLoadFinishedWithError(throwable);
                  } else {
                    onLoadFinishedWithError(new ErrorLoadingContentException(throwable));
                  }
                  return Observable.just(new ArrayList<>());
                }))
        )
        .subscribe(mVideosLiveData::postValue, error -> onLoadFinishedWithFatalError(error))
    );
  }

  /**
   * Package-private, so only code in this package can observe the list.
   */
  LiveData<List<GroupedContentPresentationEntity>> fetchVideos() {
    return mVideosLiveData;
  }

  public LiveData<FavoriteEntity> fetchSelectedFavorite() {
    return mSelectedFavoriteLiveData;
  }

  /**
   * Clicks are ignored while a load is running; a null loading value counts as not loading.
   */
  void onContentClicked(ContentPresentationEntity clickedEntity, Completable onContentOpenTask) {
    if (ValueHelper.nullToDefault(isLoading().getValue(), false)) {
      getLog().w(TAG, "onContentClicked: Loading in progress");
      return;
    }
    getLog().d(TAG, "onContentClicked() called with: clickedEntity = [" + clickedEntity + "]");
    // Matches by equals against the last loaded items. If nothing matches, for example the
    // placeholder, onContentOpenTask never runs and the list is simply reposted. Each equal entry
    // runs the task once.
    getCompositeDisposable().add(Observable.fromIterable(mVideos)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().io())
        .filter(contentPresentationEntity -> contentPresentationEntity.equals(clickedEntity))
        .flatMapCompletable(contentPresentationEntity -> {
          Completable openedContentCalls = onContentOpenTask;
          String videoContentId;
          // A gallery runs only the open task; nothing is saved for it.
          if (contentPresentationEntity instanceof GalleryPresentationEntity) {
            // Galleries are not tracked as opened content
            return openedContentCalls;
          } else if (contentPresentationEntity instanceof VideoPresentationEntity) {
            VideoPresentationEntity videoPresentationEntity = (VideoPresentationEntity) contentPresentationEntity;
            videoContentId = videoPresentationEntity.getContentId();
            // The watched flag is set only after the open task completes and before the save runs.
            openedContentCalls = openedContentCalls.doOnComplete(() -> videoPresentationEntity.setIsWatched(true));
          } else if (contentPresentationEntity instanceof LiveVideoPresentationEntity) {
            // Live videos are saved as opened but are not marked watched.
            videoContentId = ((LiveVideoPresentationEntity) contentPresentationEntity).getContentId();
          } else {
            return Completable.error(new IllegalArgumentException("onContentClicked: Unrecognized content type = [" + contentPresentationEntity.getClass() + "]"));
          }
          // The save starts only after the open task completes; a failure in either is passed to
          // onLoadFinishedWithWarning, and the list is not reposted.
          return openedContentCalls.andThen(mSaveOpenedContentUseCase.execute(videoContentId));
        })
        .andThen(Observable.just(mVideos))
        .flatMap(contentItems -> {
          try {
            // Rebuilds from the same builder and the same mVideos, so the favourite is kept and
            // any watched flag set above shows in the new list.
            final GroupedContentPresentationEntity.Builder builder = mVideosGroupBuilder;
            builder.withItems(mVideos);
            List<GroupedContentPresentationEntity> groupedContent = Collections.singletonList(builder.build());
            return Observable.just(groupedContent);
          } catch (PresentationEntityException exception) {
            return Observable.error(exception);
          }
        })
        .subscribe(videos -> {
          mVideosLiveData.postValue(videos);
          onLoadFinished();
        }, error -> onLoadFinishedWithWarning(error)));
  }
}
