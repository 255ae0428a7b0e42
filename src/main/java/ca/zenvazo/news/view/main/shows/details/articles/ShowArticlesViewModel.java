/*
 * Loads a show's news feed into LiveData and keeps a locked copy of the latest list in
 * mShowArticles, which click handling reads. fetchShowArticles starts the load: it subscribes a
 * pipeline that reacts to connectivity, authentication and force-load changes. Each change clears
 * the list, turns the fragment arguments into a news category and queries NewsFeedService, then
 * posts the result or a fallback. onContentClicked marks the clicked item as opened and saves it.
 * checkOpenedContent re-derives opened flags for the posted list.
 */
package ca.zenvazo.news.view.main.shows.details.articles;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.exception.ContentNotAvailableException;
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.service.NewsFeedService;
import ca.zenvazo.news.view.base.BaseFeedViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsVideoPresentationEntity;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ShowArticlesViewModel extends BaseFeedViewModel {
    private final OpenedContentUseCase mOpenedContentUseCase;
    private final MutableLiveData<List<ContentPresentationEntity>> mShowArticlesLiveData = new MutableLiveData<>();
    /**
     * Mirror of the last loaded list, used as the source for click lookups. Every write is made
     * while synchronized on this list.
     */
    private final List<ContentPresentationEntity> mShowArticles = new ArrayList<>();
    /**
     * Takes the fragment arguments map. Applying it subscribes one new load pipeline and adds it
     * to the composite disposable.
     */
    private final Function<Map, Boolean> mLoadAction;

    @Inject
    ShowArticlesViewModel(@NonNull SchedulerProvider schedulerProvider,
                          @NonNull MessageProvider messageProvider,
                          @NonNull ConnectivityService connectivityService,
                          @NonNull FlavorPresentationEntityMapper mapper,
                          @NonNull LogUtils logUtils,
                          @NonNull NewsFeedService newsFeedService,
                          @NonNull OpenedContentUseCase openedContentUseCase) {
        super(schedulerProvider, messageProvider, mapper, logUtils, connectivityService, openedContentUseCase);
        this.mOpenedContentUseCase = openedContentUseCase;

        // combineLatest emits only after all three sources have emitted once, then again on any
        // change. The combiner logs all three values but passes on only the network flag.
        mLoadAction = arguments -> getCompositeDisposable().add(Observable.combineLatest(
                Observable.fromPublisher(connectivityService.isConnected()),
                authenticationStatusUpdated,
                mForceLoadSubject,
                (hasNetwork, authStatus, forceLoad) -> {
                    getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], authStatus = [" + authStatus + "], forceLoad = [" + forceLoad + "]");
                    return hasNetwork;
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .doOnNext(hasNetwork -> {
                    // Clearing the cache at the start of each trigger stops clicks from matching
                    // items from the previous load while the new request runs.
                    onLoadStarted();
                    synchronized (mShowArticles) {
                        mShowArticles.clear();
                    }
                })
                .switchMap(hasNetwork -> Single.just(arguments)
                        .flatMapObservable(args -> {
                            // Missing "showName" or "sector" entries become empty strings. A
                            // NullPointerException gives an empty stream, and defaultIfEmpty turns
                            // that into two empty strings.
                            try {
                                return Observable.just(new Object[]{
                                        ValueHelper.nullToDefault(args.get("showName"), "").toString(),
                                        ValueHelper.nullToDefault(args.get("sector"), "").toString()
                                });
                            } catch (NullPointerException e) {
                                getLog().e(TAG, "getFragmentArguments: " + e.getMessage(), e);
                                return Observable.empty();
                            }
                        })
                        .defaultIfEmpty(new Object[]{"", ""})
                        .flatMap(strings -> {
                            // For example, showName "Evening" and sector "Sports" give the title
                            // "Evening Sports", which names the NEWS category passed to getNews.
                            String categoryTitle = strings[0].toString() + " " + strings[1].toString();
                            CategoryEntity newsCategory = CategoryEntity.newBuilder()
                                    .withCategoryType(CategoryTypeEntity.NEWS)
                                    .withTitle(categoryTitle)
                                    .withIsDefault(false)
                                    .build();

                            // Make the call to the service
                            return (hasNetwork
                                    ? Observable.fromPublisher((Publisher<List<ContentPresentationEntity>>) (Publisher<?>) newsFeedService.getNews(newsCategory))
                                    : Observable.<List<ContentPresentationEntity>>error(new NetworkDisconnectedException()))
                                    .flatMap(contentPresentationEntities -> {
                                        // An empty feed is replaced by a single placeholder that
                                        // carries the content-not-available message. blockingGet
                                        // waits for that message on the io thread. If the mapper
                                        // cannot build the placeholder, the empty list passes
                                        // through unchanged.
                                        try {
                                            return Observable.just(contentPresentationEntities.isEmpty()
                                                    ? Collections.singletonList(mapper.Content.empty(messageProvider.getMessage(new ContentNotAvailableException()).blockingGet()))
                                                    : contentPresentationEntities);
                                        } catch (PresentationEntityException e) {
                                            return Observable.just(contentPresentationEntities);
                                        }
                                    })
                                    .map(entities -> {
                                        // The cache is replaced with exactly what is about to be
                                        // posted, placeholder included, so later clicks search the
                                        // visible list.
                                        synchronized (mShowArticles) {
                                            mShowArticles.clear();
                                            mShowArticles.addAll(entities);
                                        }
                                        return entities;
                                    })
                                    .flatMap(flatMapEmptyList(connectivityService))
                                    .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new));
                        }))
                .subscribe(mShowArticlesLiveData::postValue, e -> onLoadFinishedWithFatalError(e)));
    }

    /**
     * Refreshes the opened status of the current list of content
     */
    public void checkOpenedContent() {
        // Before the first load posts, the LiveData value is null and nothing is refreshed.
        // Otherwise each entity goes through updateOpenedStatus, and the collected list is posted
        // back.
        final List<ContentPresentationEntity> contentEntities = mShowArticlesLiveData.getValue();
        if (contentEntities != null) {
            getCompositeDisposable().add(
                    Observable.just(contentEntities)
                            .flatMapIterable(entities -> entities)
                            .flatMap(this::updateOpenedStatus)
                            .toList()
                            .subscribe(mShowArticlesLiveData::postValue, e -> onLoadFinishedWithWarning(e))
            );
        }
    }

    /**
     * Returns the live data for show articles
     * @return livedata
     */
    LiveData<List<ContentPresentationEntity>> fetchShowArticles(Map arguments) {
        // Each call subscribes another pipeline to the composite disposable. An exception from
        // applying the action is reported as a warning instead of being thrown. The same LiveData
        // instance is always returned.
        try {
            mLoadAction.apply(arguments);
        }
        catch (Exception e) {
            onLoadFinishedWithWarning(e);
        }

        return mShowArticlesLiveData;
    }

    /**
     * Called when a content was clicked
     * @param clickedEntity clicked item
     * @param clicked callback method
     */
    void onContentClicked(ContentPresentationEntity clickedEntity,
                                  Completable clicked) {
        // Clicks are ignored while a load is running. A null loading value counts as not loading.
        if (ValueHelper.nullToDefault(isLoading().getValue(), Boolean.FALSE)) {
            getLog().w(TAG, "onContentClicked: Loading in progress");
            return;
        } else {
            getLog().d(TAG, "onContentClicked() called with: clickedEntity = [" + clickedEntity + "]");
        }

        // Looks up the clicked entity in the cache by equals.
        getCompositeDisposable().add(
                Observable.fromIterable(mShowArticles)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .filter(contentPresentationEntity -> contentPresentationEntity.equals(clickedEntity))
                        .flatMapCompletable(entity -> {
                            // For each match, the caller's Completable runs first; when it
                            // completes, the viewed or watched flag is set and the content id is
                            // saved as opened. Any other content type fails the chain and is
                            // reported as a warning.
                            if (entity instanceof NewsArticlePresentationEntity) {
                                NewsArticlePresentationEntity newsArticlePresentationEntity = ((NewsArticlePresentationEntity) entity);
                                return clicked.doOnComplete(() -> newsArticlePresentationEntity.setIsViewed(true))
                                        .andThen(Completable.fromPublisher(mOpenedContentUseCase.save(newsArticlePresentationEntity.getContentId())));
                            } else if (entity instanceof NewsVideoPresentationEntity) {
                                NewsVideoPresentationEntity newsVideoPresentationEntity = ((NewsVideoPresentationEntity) entity);
                                return clicked.doOnComplete(() -> newsVideoPresentationEntity.setIsWatched(true))
                                        .andThen(Completable.fromPublisher(mOpenedContentUseCase.save(newsVideoPresentationEntity.getContentId())));
                            } else {
                                return Completable.error(new IllegalArgumentException("onContentClicked: Unrecognized content type = [" + entity.getClass() + "]"));
                            }
                        })
                        .andThen(Observable.just(mShowArticles))
                        .subscribe(contentPresentationEntities -> {
                            // The same cache list is posted again so observers see the changed
                            // flags. The list is also posted when no item matched, because the
                            // completable chain then completes at once.
                            mShowArticlesLiveData.postValue(contentPresentationEntities);
                            onLoadFinished();
                        }, e -> onLoadFinishedWithWarning(e)));
    }

}
