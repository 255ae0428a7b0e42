/*
 * Builds the "my feed" list for the home screen. Whenever the favourites-selection stream,
 * connectivity or mForceLoadSubject emits, it clears the cached items and reads the names of the
 * selected favourites. It then fetches the app snapshot plus optional trending articles and
 * videos, orders them in sortContents and pushes the result into a behavior publisher that
 * fetchMyFeed exposes as LiveData. mMyFeeds keeps the sorted items of the current load. Clicks and
 * topical-card dismissal republish mMyFeeds, while checkOpenedContent republishes the publisher's
 * current value, so all of them overwrite the same feed that observers see.
 */
package ca.zenvazo.news.view.main.home.myfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData

import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.domain.exception.ContentNotAvailableException
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException
import ca.zenvazo.news.domain.provider.DeviceInfoProvider
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.domain.util.ValueHelper
import ca.zenvazo.news.extension.toObservable
import ca.zenvazo.news.service.NewsFeedService
import ca.zenvazo.news.view.base.BaseFeedViewModel
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.PresentationEntityException
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity
import ca.zenvazo.news.view.presentation.model.content.NewsVideoPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.TopicalCardPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ViewableContentPresentationEntity

import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel
import com.evtara.media.news.sdk.viewmodel.topicalcard.impl.HiddenTopicalCardViewModel
import com.dralanor.trikot.streams.reactive.Publishers

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.ArrayList
import java.util.stream.Collectors

import javax.inject.Inject

/**
 * Dependencies are injected. mapper is internal and connectivityService is protected, so
 * subclasses can reach them, while the other parameters go only to the base class or to init.
 */
open class CommonMyFeedViewModel @Inject constructor(deviceInfoProvider: DeviceInfoProvider,
                                                      schedulerProvider: SchedulerProvider,
                                                      messageProvider: MessageProvider,
                                                      internal val mapper: FlavorPresentationEntityMapper,
                                                      log: LogUtils,
                                                      myFeedFavoritesUseCase: MyFeedFavoritesUseCase,
                                                      mOpenedContentUseCase: OpenedContentUseCase,
                                                      private val newsFeedService: NewsFeedService,
                                                      protected val connectivityService: ConnectivityService)
    : BaseFeedViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService, mOpenedContentUseCase) {

    /**
     * Seeded with an empty list, so LiveData observers get an empty feed before the first load
     * finishes. It always holds the last published list, which checkOpenedContent reads back.
     */
    private val mMyFeedsPublisher = Publishers.behaviorSubject(emptyList<ContentPresentationEntity>())
    /**
     * Written with postValue because it is updated from the io scheduler, not the main thread.
     */
    internal val mSelectedFavoritesLiveData = MutableLiveData<List<String>>()
    /**
     * Holds the sorted items that getSortedMyFeedItems appends during a load. It does not hold the
     * empty-state placeholder, so click and dismissal handlers act only on real content.
     */
    private val mMyFeeds: MutableList<ContentPresentationEntity> = ArrayList()

    /**
     * Caps how many trending articles and how many trending videos are requested: 6 on a tablet, 5
     * otherwise.
     */
    private val maxMostTrendingCount: Int = if (deviceInfoProvider.isTablet()) 6 else 5

    init {
        // combineLatest emits only after all three sources have emitted at least once. After that,
        // any emission from any source starts a new load.
        compositeDisposable.add(
                Observable.combineLatest(Observable.fromPublisher(myFeedFavoritesUseCase.hasSelected()),
                        connectivityService.isConnected().toObservable(), mForceLoadSubject,
                        { hasUpdated, hasNetwork: Boolean, forceLoad ->
                            log.i(TAG, "hasUpdated = [$hasUpdated], hasNetwork = [$hasNetwork], forceLoad = [$forceLoad]")
                            // Only the connectivity flag is passed on; hasUpdated and forceLoad
                            // serve only as triggers.
                            hasNetwork
                        })
                        .observeOn(schedulerProvider.io())
                        .subscribeOn(schedulerProvider.io())
                        .doOnNext {
                            // Runs before switchMap, so loading state is set and the cache is
                            // emptied for every trigger.
                            onLoadStarted()
                            // Needed because getSortedMyFeedItems appends to mMyFeeds; without
                            // clearing, items from the previous load would be repeated.
                            mMyFeeds.clear()
                        }
                        .switchMap { hasNetwork ->
                            return@switchMap Observable.fromPublisher(myFeedFavoritesUseCase.getSelected())
                                    .map { follow -> follow.name }
                                    .toList()
                                    .toObservable()
                                    .onErrorReturnItem(emptyList())
                                    .doOnNext { selectedFavorites ->
                                        mSelectedFavoritesLiveData.postValue(selectedFavorites)
                                    }
                                    .flatMap { selectedFavorites ->
                                        return@flatMap (if (hasNetwork) {
                                            // switchMap disposes this fetch if a newer trigger
                                            // arrives before it finishes.
                                            getSortedMyFeedItems(selectedFavorites)
                                        } else {
                                            // When offline, the fetch is skipped and the error is
                                            // handled by the onErrorResumeNext below.
                                            Observable.error(NetworkDisconnectedException())
                                        })
                                                .observeOn(schedulerProvider.computation())
                                                .flatMap<List<ContentPresentationEntity>> { contentPresentationEntities: List<ContentPresentationEntity> ->
                                                    try {
                                                        // An empty result becomes a one-item list holding an
                                                        // empty-state entity with the
                                                        // ContentNotAvailableException message. blockingGet
                                                        // waits on the computation thread until that message
                                                        // resolves.
                                                        if (contentPresentationEntities.isEmpty()) {
                                                            return@flatMap Observable.just<List<ContentPresentationEntity>>(listOf(mapper.Content.empty(messageProvider.getMessage(ContentNotAvailableException()).blockingGet())))
                                                        } else {
                                                            return@flatMap Observable.just<List<ContentPresentationEntity>>(contentPresentationEntities)
                                                        }
                                                    } catch (e: PresentationEntityException) {
                                                        // If building the placeholder fails with
                                                        // PresentationEntityException, the empty list is
                                                        // passed on unchanged.
                                                        return@flatMap Observable.just<List<ContentPresentationEntity>>(contentPresentationEntities)
                                                    }

                                                }
                                                .flatMap(flatMapEmptyList(connectivityService))
                                                .onErrorResumeNext(onErrorResume(connectivityService) {
                                                    // Supplies an empty list as the fallback content
                                                    // given to onErrorResume.
                                                    return@onErrorResume ArrayList<ContentPresentationEntity>()
                                                })
                                    }
                        }
                        .subscribe({ links ->
                            mMyFeedsPublisher.value = links
                        }, { error: Throwable -> onLoadFinishedWithFatalError(error) }))
    }

    /**
     * Re-evaluates the opened status of each item in the last published list through
     * updateOpenedStatus, collects the results and republishes them. Errors go to handleError and
     * leave the feed as it was.
     */
    fun checkOpenedContent() {
        val updatedMyFeeds = mMyFeedsPublisher.value

        // Nothing is done when the publisher holds no value.
        if (updatedMyFeeds != null) {
            compositeDisposable.add(
                    Observable
                            .fromIterable(updatedMyFeeds)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.io())
                            .flatMap {
                                updateOpenedStatus(it)
                            }
                            .toList()
                            .subscribe({ updatedList ->
                                mMyFeedsPublisher.value = updatedList
                            }, { throwable ->
                                handleError(throwable)
                            }))
        }
    }

    /**
     * Each call wraps the same publisher in a new LiveData, and a new observer receives the latest
     * list as soon as it subscribes.
     */
    fun fetchMyFeed(): LiveData<List<ContentPresentationEntity>> {
        return LiveDataReactiveStreams.fromPublisher(mMyFeedsPublisher)
    }

    /**
     * Removes topical cards locally and republishes the list without starting a new load.
     */
    fun dismissTopicalCardAndRefresh() {
        // remove the topicalCard
        val myFeeds: List<ContentPresentationEntity> = mMyFeeds.stream().filter {
            it !is TopicalCardPresentationEntity
        }.collect(Collectors.toList())

        // update the cards
        mMyFeeds.clear()
        // The cache is replaced as well, so a later click republishes the list without the card.
        mMyFeeds.addAll(myFeeds)

        // send the new list
        mMyFeedsPublisher.value = myFeeds
    }

    fun onContentClicked(clickedEntity: ContentPresentationEntity, clickAction: Completable) {
        // Clicks are ignored while a load is running; a null isLoading counts as not loading.
        if (ValueHelper.nullToDefault(isLoading.value, false)) {
            log.w(TAG, "onContentClicked: Loading in progress")
            return
        }

        log.d(TAG, "onContentClicked() called with: clickedEntity = [$clickedEntity]")
        // Finds entries equal to clickedEntity in mMyFeeds and runs markEntityAsViewed with the
        // click action, then republishes the whole mMyFeeds. With no match, the filter yields
        // nothing and the list is still republished.
        compositeDisposable.add(
                Observable.fromIterable(mMyFeeds)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.io())
                    .filter { it == clickedEntity }
                    .flatMapCompletable { markEntityAsViewed(it, clickAction) }
                    .andThen(Observable.just(mMyFeeds))
                    .subscribe({ content ->
                        mMyFeedsPublisher.value = content
                        // Ends the loading state only after the new list is published; failures
                        // end it with a warning instead.
                        onLoadFinished()
                    }) { throwable ->
                        onLoadFinishedWithWarning(throwable)
                    })
    }

    companion object {
        /**
         * Compared against the selected favourite names to decide whether trending content is
         * fetched.
         */
        private const val TRENDING_STORIES_ID = "Trending Stories"
        private const val TRENDING_VIDEOS_ID = "Trending Videos"
    }

    /**
     * A trending source that is not selected is replaced by a single empty list, so combineLatest
     * can still emit. Each combined emission is sorted and appended to mMyFeeds.
     */
    internal fun getSortedMyFeedItems(selectedFavorites: List<String>): Observable<List<ContentPresentationEntity>> {
        return Observable.combineLatest(newsFeedService.getAppSnapshot(selectedFavorites).toObservable(),
                (if (selectedFavorites.contains(TRENDING_STORIES_ID))
                    newsFeedService.getTrendingArticles(maxMostTrendingCount).toObservable()
                else Observable.just(emptyList())),
                (if (selectedFavorites.contains(TRENDING_VIDEOS_ID))
                    newsFeedService.getTrendingVideos(maxMostTrendingCount).toObservable()
                else Observable.just(emptyList())),
                { snapshot, trendingArticles, trendingVideo ->

                    // sort contents
                    val sortedContentList = sortContents(snapshot + trendingArticles + trendingVideo)
                    // Relies on the clear in init, which runs before each load.
                    mMyFeeds.addAll(sortedContentList)
                    sortedContentList
                })
    }

    /**
     * Sorts items into buckets in input order and joins the buckets in a fixed order. Example:
     * five plain news articles A1 to A5 plus a most-watched video V give [A1, A2, V, A3, A4, A5],
     * after a topical card if one is shown.
     */
    private fun sortContents(entityList: List<ViewableContentPresentationEntity>): List<ContentPresentationEntity> {
        // Reads the topical card state from the app-wide service locator, not from an injected
        // dependency.
        val topicalCardUseCase = NewsApp.instance.serviceLocator.topicalCardUseCase
        val followedContents = mutableListOf<ViewableContentPresentationEntity>()
        val secondarySnapShotContents = mutableListOf<ViewableContentPresentationEntity>()
        val tertiarySnapShotContents = mutableListOf<ViewableContentPresentationEntity>()
        val mostReadArticles = mutableListOf<ViewableContentPresentationEntity>()
        val mostWatchedVideos = mutableListOf<ViewableContentPresentationEntity>()
        val moreFromContents = mutableListOf<ViewableContentPresentationEntity>()

        entityList.forEach { content ->

            if (content is NewsArticlePresentationEntity) {

                // isMoreFrom is checked first, so an article that is both "more from" and
                // most-read goes to the end.
                if (content.isMoreFrom()) {
                    moreFromContents.add(content)
                } else if (content.isMostRead()) {
                    mostReadArticles.add(content)

                } else if (followedContents.size < 2) {
                    followedContents.add(content)

                } else if (secondarySnapShotContents.size < 2) {
                    secondarySnapShotContents.add(content)
                } else {
                    tertiarySnapShotContents.add(content)
                }

            } else if (content is NewsVideoPresentationEntity) {

                // News videos have no most-read branch, so they only compete for the followed,
                // secondary and tertiary slots.
                if (content.isMoreFrom()) {
                    moreFromContents.add(content)
                } else if (followedContents.size < 2) {
                    followedContents.add(content)

                } else if (secondarySnapShotContents.size < 2) {
                    secondarySnapShotContents.add(content)
                } else {
                    tertiarySnapShotContents.add(content)
                }

            } else if (content is VideoPresentationEntity) {
                // A plain video is kept only when it is most watched; any other entity type is
                // dropped.
                if (content.isMostWatched()) {
                    mostWatchedVideos.add(content)
                }
            }

        }

        val sortedList = mutableListOf<ContentPresentationEntity>()
        val topicalCardViewModel: TopicalCardViewModel = topicalCardUseCase.topicalCaseViewModel

        // A topical card goes first unless the use case reports a hidden one.
        if (topicalCardViewModel !is HiddenTopicalCardViewModel) {
            sortedList.add(TopicalCardPresentationEntity(topicalCardViewModel))
        }
        // Final order: followed, most watched, secondary, most read, tertiary, then "more from".
        sortedList.addAll(followedContents)
        sortedList.addAll(mostWatchedVideos)
        sortedList.addAll(secondarySnapShotContents)
        sortedList.addAll(mostReadArticles)
        sortedList.addAll(tertiarySnapShotContents)
        sortedList.addAll(moreFromContents)
        return sortedList
    }

    /**
     * Exposes the favourite names posted during the latest load, or an empty list if reading them
     * failed.
     */
    fun fetchSelectedFavorites(): LiveData<List<String>> {
        return mSelectedFavoritesLiveData
    }
}
