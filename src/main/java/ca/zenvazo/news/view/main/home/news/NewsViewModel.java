/*
 * Loads the news list for the selected news favorite and exposes it, with that favorite, as
 * LiveData for a screen to observe. All loading is one RxJava pipeline built in the constructor.
 * Each time the favorite-updated signal, the network-state signal or the force-load subject emits,
 * the previous load is dropped and the shared state is reset. Items are then fetched, mapped with
 * their saved opened records and wrapped into one group. The mapped items stay in mNews beside a
 * shared group builder, so onContentClicked can mark one opened and republish the group without
 * reloading.
 */
package ca.zenvazo.news.view.main.home.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.model.FavoriteEntity;
import ca.zenvazo.news.domain.content.model.NewsArticleEntity;
import ca.zenvazo.news.domain.content.model.NewsVideoEntity;
import ca.zenvazo.news.domain.content.usecase.favorites.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.domain.content.usecase.favorites.HasSelectedFavoriteCategoryUpdatedUseCase;
import ca.zenvazo.news.domain.content.usecase.news.GetNewsContentItemsUseCase;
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
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsVideoPresentationEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class NewsViewModel extends BaseViewModel {
    /**
     * Holds a list with at most one group. It is set to an empty list when a load starts, then to
     * the built group, or to an empty list when the load fails. Values are posted because the
     * pipeline runs on the io scheduler.
     */
    private final MutableLiveData<List<GroupedContentPresentationEntity>> mNewsLiveData = new MutableLiveData<>();
    /**
     * Set to null at the start of each load and then to each favorite the use case emits, so
     * observers must skip null.
     */
    private final MutableLiveData<FavoriteEntity> mSelectedFavoriteLiveData = new MutableLiveData<>();

    private final SaveOpenedContentUseCase mSaveOpenedContentUseCase;

    /**
     * Shared by the load pipeline and onContentClicked, so a rebuild after a click keeps the
     * favorite set by the last load and only swaps the items.
     */
    private final GroupedContentPresentationEntity.Builder mNewsGroupBuilder = GroupedContentPresentationEntity.newBuilder();
    /**
     * Mapped items of the current load, appended one by one as they are mapped and cleared when a
     * new load starts; onContentClicked searches it and changes its entities in place.
     */
    private final List<ContentPresentationEntity> mNews = new ArrayList<>();

    @Inject
    NewsViewModel(SchedulerProvider schedulerProvider,
                  MessageProvider messageProvider,
                  SessionStorage storage,
                  FlavorPresentationEntityMapper mapper,
                  LogUtils logUtils,

                  GetNewsContentItemsUseCase getNewsContentItemsUseCase,
                  HasSelectedFavoriteCategoryUpdatedUseCase hasSelectedFavoriteCategoryUpdatedUseCase,
                  GetSelectedFavoriteCategoryUseCase getSelectedFavoriteCategoryUseCase,
                  SaveOpenedContentUseCase saveOpenedContentUseCase,
                  GetSavedOpenedContentUseCase getSavedOpenedContentUseCase) {
        super(schedulerProvider, messageProvider, mapper, logUtils);

        mSaveOpenedContentUseCase = saveOpenedContentUseCase;

        final NewsViewModel model = this;

        // Subscribed once here. combineLatest waits until all three sources have emitted, then
        // re-runs the load on each later emission of any of them. Only the network flag is passed
        // on; the other two values just trigger a reload and are logged. An error reaching
        // subscribe ends the whole pipeline and goes to onLoadFinishedWithFatalError.
        getCompositeDisposable().add(Observable.combineLatest(
                hasSelectedFavoriteCategoryUpdatedUseCase.execute(CategoryTypeEntity.NEWS),
                storage.hasNetworkConnectionStateUpdated(),
                mForceLoadSubject,
                (hasUpdated, hasNetwork, forceLoad) -> {
                    getLog().i(TAG, "hasUpdated = [" + hasUpdated + "], hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                    return hasNetwork;
                })
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().io())
                .doOnNext(hasNetwork -> {
                    // The reset runs before switchMap subscribes the new load, so observers first
                    // see an empty list and a null favorite, and the builder drops the previous
                    // group's name and items.
                    onLoadStarted();

                    mNews.clear();
                    mNewsLiveData.postValue(Collections.emptyList());

                    mNewsGroupBuilder.withGroupName("");
                    mNewsGroupBuilder.withItems(new ArrayList<>());

                    mSelectedFavoriteLiveData.postValue(null);
                })
                .switchMap(hasNetwork -> getSelectedFavoriteCategoryUseCase.execute(CategoryTypeEntity.NEWS, true, true)
                        .doOnNext(selectedFavorite -> {
                            // switchMap disposes the previous load when a new trigger arrives, so
                            // an older load cannot post over a newer one. Each favorite emitted
                            // re-runs the steps below and is recorded on the builder so the built
                            // group carries it.
                            mNewsGroupBuilder.withFavorite(selectedFavorite);
                            mSelectedFavoriteLiveData.postValue(selectedFavorite);
                        })

                        .flatMap(selectedFavorite ->
                                (hasNetwork ? getNewsContentItemsUseCase.execute(selectedFavorite)
                                        : Observable.error(new NetworkDisconnectedException()))

                                        .cast(ContentEntity.class)
                                        .flatMap(contentEntity -> {
                                            // Runs per item. Without network the news use case is
                                            // not called. That error, like any other in this
                                            // per-favorite chain, becomes an empty list through
                                            // onErrorReturnItem, and the isNetworkConnected check
                                            // further down then normally reports it as
                                            // disconnected.
                                            final String contentId;

                                            if (contentEntity instanceof NewsArticleEntity) {
                                                contentId = ((NewsArticleEntity) contentEntity).getContentId();
                                            } else if (contentEntity instanceof NewsVideoEntity) {
                                                contentId = ((NewsVideoEntity) contentEntity).getContentId();
                                            } else {
                                                // An unknown subtype fails the stream, and
                                                // onErrorReturnItem then replaces the whole list for
                                                // this favorite with an empty one, not just this
                                                // item.
                                                return Observable.error(new IllegalStateException("Unrecognized type = [" + contentEntity.getClass() + "]"));
                                            }

                                            // Looks up the saved opened-content record by id and
                                            // maps the item together with it; each mapped entity
                                            // is also appended to mNews for later clicks.
                                            return getSavedOpenedContentUseCase.execute(contentId)
                                                    .flatMapObservable(openedDateEntity -> {
                                                        try {
                                                            return Observable.just(mapper.Content.from(contentEntity, openedDateEntity));

                                                        } catch (PresentationEntityException e) {
                                                            return Observable.error(e);
                                                        }
                                                    })
                                                    .doOnNext(mNews::add);
                                        })
                                        .toList()
                                        .toObservable()
                                        .defaultIfEmpty(new ArrayList<>())
                                        .onErrorReturnItem(new ArrayList<>()))

                        .flatMap(news -> messageProvider.getMessage(new ContentNotAvailableException())
                                .flatMapObservable(contentNotAvailableMessage -> {
                                    // Swaps an empty result for one placeholder item built from
                                    // the content-not-available message, so 0 items become a
                                    // single placeholder while 3 items pass through unchanged. If
                                    // building the placeholder throws, the empty list goes on as
                                    // is.
                                    try {
                                        return Observable.just(news.isEmpty()
                                                ? Collections.singletonList(mapper.Content.empty(contentNotAvailableMessage))
                                                : news);

                                    } catch (PresentationEntityException e) {
                                        return Observable.just(news);
                                    }
                                }))

                            .flatMap(news -> Observable.just(news)
                                    .flatMap(newsList -> {
                                        // Network state is read from storage again here, so the
                                        // outcome follows the connection when items arrive, not
                                        // the flag that triggered the load.
                                        if (storage.isNetworkConnected()) {
                                            try {
                                                final List<GroupedContentPresentationEntity> groupedNews
                                                        = Collections.singletonList(mNewsGroupBuilder.withItems(newsList).build());

                                                // newsList is empty here only when the placeholder
                                                // could not be built; a placeholder list counts as a
                                                // finished load.
                                                if (newsList.isEmpty()) {
                                                    onLoadFinishedWithError(new ContentNotAvailableException());

                                                } else {
                                                    onLoadFinished();
                                                }
                                                return Observable.just(groupedNews);

                                            } catch (PresentationEntityException e) {
                                                // When connected, onErrorResumeNext below reports
                                                // this as ErrorLoadingContentException.
                                                return Observable.error(new ContentNotAvailableException(e));
                                            }

                                        } else {
                                            return Observable.error(new NetworkDisconnectedException());
                                        }
                                    }))
                            .onErrorResumeNext(throwable -> Observable.just(storage.isNetworkConnected()
                                    ? throwable : new NetworkDisconnectedException(throwable))

                                    .flatMap(error -> {
                                        // Errors of this favorite's load end here. They are logged
                                        // and reported, and an empty list is emitted, so the outer
                                        // subscription stays alive for the next trigger. Any error
                                        // raised while offline was first wrapped in
                                        // NetworkDisconnectedException, so it is shown as a
                                        // connection problem.
                                        getLog().e(TAG, error.getMessage(), error);
                                        if (error instanceof NetworkDisconnectedException) {
                                            onLoadFinishedWithError(error);

                                        } else {
                                            onLoadFinishedWithError(new ErrorLoadingContentException(error));
                                        }
                                        return Observable.just(new ArrayList<>());
                                    }))
                            )
                .subscribe(mNewsLiveData::postValue, model::onLoadFinishedWithFatalError));
    }

    LiveData<List<GroupedContentPresentationEntity>> fetchNews() { return mNewsLiveData; }

    LiveData<FavoriteEntity> fetchSelectedFavorite() { return mSelectedFavoriteLiveData; }

    /**
     * Marks the clicked item as opened and republishes the group. It does nothing while a load is
     * in progress, because a load clears and refills mNews; a null loading value counts as not
     * loading.
     */
    void onContentClicked(ContentPresentationEntity clickedEntity, Completable doOnContentOpened) {
        if (!ValueHelper.nullToDefault(isLoading().getValue(), Boolean.FALSE)) {
            getLog().d(TAG, "onContentClicked() called with: clickedEntity = [" + clickedEntity + "]");
            final NewsViewModel model = this;

            // Matches by equals against the entities held in mNews. If none matches, nothing is
            // saved, but the group is still rebuilt and posted.
            getCompositeDisposable().add(Observable.fromIterable(mNews)
                    .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().io())
                    .filter(contentEntity -> contentEntity.equals(clickedEntity))

                    .flatMapCompletable(contentEntity -> {
                        final String contentId;
                        final Completable updateContent;

                        if (contentEntity instanceof NewsArticlePresentationEntity) {
                            final NewsArticlePresentationEntity contentEntityToUpdate
                                    = (NewsArticlePresentationEntity) contentEntity;

                            contentId = contentEntityToUpdate.getContentId();
                            // The flag is set on the same object held in mNews, so the rebuild
                            // below publishes the change.
                            updateContent = doOnContentOpened.doOnComplete(() ->
                                    contentEntityToUpdate.setIsViewed(true));

                        } else if (contentEntity instanceof NewsVideoPresentationEntity) {
                            final NewsVideoPresentationEntity contentEntityToUpdate
                                    = (NewsVideoPresentationEntity) contentEntity;

                            contentId = contentEntityToUpdate.getContentId();
                            updateContent = doOnContentOpened.doOnComplete(() ->
                                    contentEntityToUpdate.setIsWatched(true));

                        } else {
                            // An unsupported type fails the chain; onLoadFinishedWithWarning
                            // reports it and nothing is posted.
                            return Completable.error(new IllegalArgumentException("onContentClicked: " +
                                    "Unrecognized content type = [" + contentEntity.getClass() + "]"));
                        }

                        // The id is saved only after doOnContentOpened completes. If that fails,
                        // neither the flag nor the saved record changes.
                        return updateContent.andThen(mSaveOpenedContentUseCase.execute(contentId));
                    })

                    .andThen(Observable.just(mNews))
                    .flatMap(newsToUpdate -> {
                        try {
                            // Rebuilt from mNews rather than from the emitted value, keeping the
                            // favorite already on the builder.
                            mNewsGroupBuilder.withItems(mNews);
                            return Observable.just(Collections.singletonList(mNewsGroupBuilder.build()));

                        } catch (PresentationEntityException e) {
                            return Observable.error(e);
                        }
                    })

                    .subscribe(news -> {
                            mNewsLiveData.postValue(news);
                            onLoadFinished();
                        },
                        model::onLoadFinishedWithWarning));

        } else {
            getLog().w(TAG, "onContentClicked: Loading in progress");
        }
    }
}
