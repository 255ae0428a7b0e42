/*
 * Loads a list of up to five videos followed by up to five news articles and publishes it through
 * a LiveData. A new load starts whenever the network state, the authentication state or the
 * force-load subject emits. Each item is checked against saved opened content and, for videos,
 * against the current authentication, then mapped to a presentation entity. The mapped entity is
 * kept in a shared list and also sorted into the posted list. onContentClicked searches that
 * shared list, marks the matching item viewed or watched, saves its id as opened and posts the
 * list again. An error inside a load ends only that load, with an empty list and an error state,
 * so later state changes can still start new loads.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.authentication.model.AuthenticationEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.model.NewsArticleEntity;
import ca.zenvazo.news.domain.content.model.VideoEntity;
import ca.zenvazo.news.domain.content.usecase.mostpopular.GetMostPopularArticlesUseCase;
import ca.zenvazo.news.domain.content.usecase.mostpopular.GetMostPopularVideosUseCase;
import ca.zenvazo.news.domain.content.usecase.opened.GetSavedOpenedContentUseCase;
import ca.zenvazo.news.domain.content.usecase.opened.SaveOpenedContentUseCase;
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
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MostPopularViewModel extends BaseViewModel {

    /**
     * Kept only for onContentClicked; the other use cases are used only inside the constructor's
     * stream and are not stored.
     */
    private final SaveOpenedContentUseCase mSaveOpenedContentUseCase;
    private final MutableLiveData<List<ContentPresentationEntity>> mMostPopularsLiveData = new MutableLiveData<>();
    /**
     * Items of the current load in the order their mapping finished, not sorted. The list is
     * cleared when each load starts and filled on the io scheduler, and onContentClicked searches
     * it and posts it again.
     */
    private final List<ContentPresentationEntity> mMostPopulars = new ArrayList<>();

    @Inject
    MostPopularViewModel(SchedulerProvider schedulerProvider,
                         MessageProvider messageProvider,
                         SessionStorage sessionStorage,
                         FlavorPresentationEntityMapper mapper,
                         GetMostPopularArticlesUseCase getPopularArticlesUseCase,
                         GetMostPopularVideosUseCase getPopularVideosUseCase,
                         LogUtils log,
                         SaveOpenedContentUseCase saveOpenedContentUseCase,
                         GetSavedOpenedContentUseCase getSavedOpenedContentUseCase) {
        super(schedulerProvider, messageProvider, mapper, log);

        mSaveOpenedContentUseCase = saveOpenedContentUseCase;

        // combineLatest emits only after all three sources have emitted once, then again on every
        // emission of any of them. Only the network flag is passed on; the other two values just
        // start a new load.
        getCompositeDisposable()
            .add(Observable.combineLatest(sessionStorage.hasNetworkConnectionStateUpdated(),
                            sessionStorage.hasAuthStateUpdated(),
                            mForceLoadSubject,
                            (hasNetwork, authStatus, forceLoad) -> {
                                getLog().i(TAG, "hasNetwork = [" + hasNetwork
                                    + "], , authStatus = [" + authStatus
                                    + "], forceLoad = [" + forceLoad + "]");
                                return hasNetwork;
                            })
                    .observeOn(getSchedulerProvider().io())
                    .subscribeOn(getSchedulerProvider().io())
                    .doOnNext(hasNetwork -> {
                        // Before each load the loading state is set, and both the shared list and
                        // the LiveData are emptied, so items of an earlier load are gone before
                        // the new load's items arrive.
                        onLoadStarted();
                        mMostPopulars.clear();
                        mMostPopularsLiveData.postValue(Collections.emptyList());
                    })
                    // Each state change runs a complete load that replaces any earlier one still
                    // running; its errors are handled within that load
                    .switchMap(hasNetwork -> (hasNetwork
                            ? Observable.concat(
                                    getPopularVideosUseCase
                                        // At most five videos, skipped on error
                                        .execute(true)
                                        .take(5L)
                                        .onErrorResumeNext(Observable.<VideoEntity>empty()),
                                    getPopularArticlesUseCase
                                        // At most five articles, skipped on error
                                        .execute(true)
                                        .take(5L)
                                        .onErrorResumeNext(Observable.<NewsArticleEntity>empty()))
                            : Observable.error(new NetworkDisconnectedException()))
                            .cast(ContentEntity.class)
                            .flatMap(entity -> {
                                // Only articles and videos carry a content id; any other entity is
                                // dropped from the result rather than failing the load.
                                String contentId;

                                if (entity instanceof NewsArticleEntity) {
                                    contentId = ((NewsArticleEntity) entity).getContentId();
                                } else if (entity instanceof VideoEntity) {
                                    contentId = ((VideoEntity) entity).getContentId();
                                } else {
                                    return Observable.empty();
                                }

                                // A missing authentication entity counts as not authenticated.
                                // Because flatMap lets these per-item lookups finish out of order,
                                // the list is sorted further down.
                                return getSavedOpenedContentUseCase
                                        .execute(contentId)
                                        .flatMapObservable(isOpened -> sessionStorage.getAuthenticationEntity()
                                                .map(AuthenticationEntity::isAuthenticated)
                                                .defaultIfEmpty(false)
                                                .flatMap(isAuthenticated -> {
                                                    try {
                                                        // Videos are mapped with an empty string and the
                                                        // authentication flag, articles only with the opened
                                                        // flag. A mapping failure becomes a stream error
                                                        // that ends the whole load through the
                                                        // onErrorResumeNext below, not just this item.
                                                        if (entity instanceof VideoEntity) {
                                                            return Observable.just(mapper.Content.from(entity, "", isOpened, isAuthenticated));
                                                        } else {
                                                            return Observable.just(mapper.Content.from(entity, isOpened));
                                                        }
                                                    } catch (PresentationEntityException exception) {
                                                        return Observable.error(exception);
                                                    }
                                                }));
                            })
                            .doOnNext(mMostPopulars::add)
                            .toSortedList((first, second) -> {
                                if (first.getClass().equals(second.getClass()))
                                    return 0;
                                else {
                                    if ((first instanceof VideoPresentationEntity
                                            && second instanceof NewsArticlePresentationEntity))
                                        return -1;
                                    else
                                        return 1;
                                }
                            })
                            .toObservable()
                            .defaultIfEmpty(new ArrayList<>())
                            .flatMap(list -> {
                                // The message is fetched on every load but used only when nothing
                                // loaded. An empty list is replaced by a single placeholder that
                                // carries the message; if the placeholder cannot be built, the
                                // empty list goes on. Example: both use cases fail and are
                                // skipped, so one placeholder is posted.
                                return messageProvider.getMessage(new ContentNotAvailableException())
                                        .flatMapObservable(errorMessage -> {
                                            try {
                                                return Observable.just(list.isEmpty() ?
                                                        Collections.singletonList(mapper.Content.empty(errorMessage)) : list);
                                            } catch (PresentationEntityException e) {
                                                return Observable.just(list);
                                            }
                                        });

                            })
                            .flatMap(list -> Observable.just(list)
                                    .flatMap(content -> {
                                        // The network is checked again after loading. Past the
                                        // placeholder step the list is empty only when the
                                        // placeholder could not be built, so a placeholder list
                                        // counts as a finished load. A lost connection turns even
                                        // a full list into an error.
                                        if(sessionStorage.isNetworkConnected()) {
                                            if (content.isEmpty()) {
                                                onLoadFinishedWithError(new ContentNotAvailableException());
                                            } else {
                                                onLoadFinished();
                                            }
                                            return Observable.just(content);
                                        } else {
                                            return Observable.error(new NetworkDisconnectedException());
                                        }
                                    }))
                            .onErrorResumeNext(throwable ->
                                    Observable.just(!sessionStorage.isNetworkConnected() ?
                                            new NetworkDisconnectedException(throwable)
                                            : throwable)
                                            .flatMap(error -> {
                                                getLog().e(TAG, error.getMessage(), error);
                                                if (error instanceof NetworkDisconnectedException) {
                                                    onLoadFinishedWithError(error);
                                                } else {
                                                    onLoadFinishedWithError(new ErrorLoadingContentException(error));
                                                }

                                                return Observable.just(new ArrayList<>());
                                            })))
                .subscribe(mMostPopularsLiveData::postValue, this::onLoadFinishedWithFatalError)
        );
    }

    /**
     * Returns the same LiveData on every call; each load first posts an empty list, then its
     * result.
     */
    LiveData<List<ContentPresentationEntity>> fetchMostPopular() {
        return mMostPopularsLiveData;
    }

    /**
     * A click is ignored while a load is running, because the load clears and refills the list
     * searched here; a null loading value counts as not loading.
     */
    void onContentClicked(ContentPresentationEntity entity, Completable completable) {
        if (ValueHelper.nullToDefault(isLoading().getValue(), false)) {
            getLog().w(TAG, "onContentClicked: Loading in progress");
        } else {
            getLog().d(TAG, "onContentClicked() called with: clickedEntity = [" + entity + "]");
            getCompositeDisposable()
                    .add(Observable.fromIterable(mMostPopulars)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().io())
                            .filter(item -> item.equals(entity))
                            .flatMapCompletable(clickedEntity -> {
                                String contentId;
                                Completable operation;

                                if (clickedEntity instanceof NewsArticlePresentationEntity) {
                                    NewsArticlePresentationEntity newsArticleEntity
                                            = (NewsArticlePresentationEntity) clickedEntity;

                                    contentId = newsArticleEntity.getContentId();

                                    // The caller's completable runs once for each matching item,
                                    // and the flag is set only after it completes. If it fails,
                                    // the flag stays unset, the id is not saved and the error goes
                                    // to onLoadFinishedWithWarning.
                                    operation = completable.doOnComplete(() -> newsArticleEntity.setIsViewed(true));
                                } else if (clickedEntity instanceof VideoPresentationEntity) {
                                    VideoPresentationEntity videoEntity
                                            = (VideoPresentationEntity) clickedEntity;

                                    contentId = videoEntity.getContentId();

                                    operation = completable.doOnComplete(() -> videoEntity.setIsWatched(true));
                                } else {
                                    // Any other presentation type fails the whole click with a
                                    // warning instead of being skipped.
                                    return Completable.error(
                                            new IllegalArgumentException("onContentClicked: Unrecognized content type = ["
                                                    + clickedEntity.getClass() + "]"));
                                }

                                return operation.andThen(mSaveOpenedContentUseCase.execute(contentId));
                            })
                            .andThen(Observable.just(mMostPopulars))
                            .subscribe(list -> {
                                        mMostPopularsLiveData.postValue(list);
                                        onLoadFinished();
                                    },
                                    this::onLoadFinishedWithWarning));
        }
    }
}
