/*
 * Loads trending articles and videos, sorts videos ahead of articles and posts the result to a
 * LiveData list. The init chain starts a fresh load whenever connectivity, sign-in status or the
 * force-load subject emits. Each load sets every item's opened flag, maps it to a presentation
 * entity and records it in trendingList. onContentClicked re-sorts that shared list after marking
 * an item viewed, and checkOpenedContent refreshes the opened flags on the list already shown.
 */
package ca.zenvazo.news.view.main.home.mostpopular

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.domain.exception.ContentNotAvailableException
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.domain.util.ValueHelper
import ca.zenvazo.news.extension.toObservable
import ca.zenvazo.news.view.base.BaseFeedViewModel
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.PresentationEntityException
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity
import com.evtara.media.news.sdk.extension.filterNotPending
import com.evtara.media.news.sdk.model.trending.TrendingType
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase
import com.evtara.media.news.sdk.usecase.TrendingUseCase
import com.dralanor.trikot.datasources.extensions.value
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.reactive.asPublisher
import javax.inject.Inject

/**
 * mOpenedContentUseCase is kept as a property for the opened lookups in the load chain, and it is
 * also passed to the base class.
 */
class TrendingViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    messageProvider: MessageProvider,
    connectivityService: ConnectivityService,
    mapper: FlavorPresentationEntityMapper,
    log: LogUtils,
    private val mOpenedContentUseCase: OpenedContentUseCase
) : BaseFeedViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService, mOpenedContentUseCase) {

    //region Variables and Constants

    companion object {
        /**
         * Sent as the count to each fetch, so a load asks for this many articles and, separately,
         * this many videos.
         */
        const val MAX_MOST_POPULAR_COUNT = 10

        /**
         * Videos sort before articles and items of the same class compare equal. Because a stable
         * sort keeps equal items in their original order, each group stays in the order it was
         * fetched.
         */
        private val DISPLAY_ORDER = Comparator<ContentPresentationEntity> { item1, item2 ->
            when {
                item1.javaClass == item2.javaClass -> 0
                (item1 is VideoPresentationEntity) && (item2 is NewsArticlePresentationEntity) -> -1
                else -> 1
            }
        }
    }

    /**
     * Holds the list on screen. Every writer runs on the io scheduler, so values are set with
     * postValue, and fetchTrendingList exposes it.
     */
    private val trendingLiveData = MutableLiveData<List<ContentPresentationEntity>>()
    /**
     * Holds the items of the current load in arrival order, unsorted. It is cleared when a load
     * starts, then read by onContentClicked to find the clicked entity and rebuild the sorted
     * list.
     */
    private val trendingList = ArrayList<ContentPresentationEntity>()

    //endregion


    //region Initialization

    init {
        NewsApp.instance.serviceLocator.trendingUseCase.let { useCase: TrendingUseCase ->

            compositeDisposable.add(
                Observable.combineLatest(
                    connectivityService.isConnected().toObservable(),
                    authenticationStatusUpdated,
                    mForceLoadSubject
                ) { hasNetwork: Boolean, authStatus: Boolean, forceLoad: Boolean ->
                        this.log.i(TAG, "hasNetwork = [${hasNetwork}], , authStatus = [${authStatus}]," +
                                " forceLoad = [$forceLoad]")
                        // combineLatest waits until all three sources have emitted once, then
                        // fires on any later change. Sign-in status and force-load only trigger a
                        // reload; just the connectivity flag goes on.
                        return@combineLatest hasNetwork
                    }
                    .observeOn(this.schedulerProvider.io())
                    .subscribeOn(this.schedulerProvider.io())
                    .doOnNext {
                        // Runs before switchMap starts the new load, so the previous load's items
                        // leave trendingList first.
                        onLoadStarted()
                        trendingList.clear()
                    }
                    // each load is sorted on its own: the sort waits for the end of the load, while the
                    // stream of loads (connectivity, sign-in, reload) never ends
                    .switchMap { hasNetwork ->
                        (if (hasNetwork) {
                            // concat subscribes to videos only after the article fetch completes,
                            // so articles arrive first; when offline, the load fails at once.
                            // Everything down to onErrorResumeNext belongs to this one load, so an
                            // error ends just this load while the outer stream waits for the next
                            // trigger. switchMap also drops a load still running when a new
                            // trigger comes.
                            Observable.concat(
                                Observable.fromPublisher(
                                    useCase.fetchTrending(MAX_MOST_POPULAR_COUNT, TrendingType.ARTICLES)
                                        .asPublisher()
                                        .filterNotPending()
                                ),
                                Observable.fromPublisher(
                                    useCase.fetchTrending(MAX_MOST_POPULAR_COUNT, TrendingType.VIDEOS)
                                        .asPublisher()
                                        .filterNotPending()
                                )
                            )
                        } else Observable.error(NetworkDisconnectedException()))
                    .map { it.value() }
                    .flatMap { Observable.fromIterable(it) }
                    .flatMap { model ->
                        Single.fromPublisher(mOpenedContentUseCase.isOpened(model.itemId.orEmpty()))
                            .flatMapObservable { opened ->
                                try {
                                    // The opened flag is looked up by itemId before mapping, so
                                    // the presentation entity carries it.
                                    model.isOpened = opened
                                    Observable.just(model)
                                } catch (e: PresentationEntityException) {
                                    Observable.error(e)
                                }
                            }
                    }
                    .map { model ->
                        val presentationModel = mapper.Content.fromCommonModels(model)
                        // A null from the mapper throws at the non-null assertion and fails this
                        // load.
                        trendingList.add(presentationModel!!)
                        presentationModel
                    }
                    .toSortedList(DISPLAY_ORDER).toObservable()
                    .defaultIfEmpty(listOf())
                    .flatMap { contentList ->
                        // Checks for empty state
                        try {
                            // A load with no items shows one empty-state entity with the
                            // content-not-available message, fetched by blockingGet on the io
                            // thread. That entity never enters trendingList.
                            Observable.just(if (contentList.isNotEmpty()) contentList else
                                listOf(mapper.Content.empty(
                                    messageProvider.getMessage(ContentNotAvailableException()).blockingGet())))
                        } catch (e:PresentationEntityException){
                            // If the empty-state entity cannot be built, the empty list passes on
                            // unchanged.
                            Observable.just(contentList)
                        }
                    }
                    .flatMap(flatMapEmptyList(connectivityService))
                    .onErrorResumeNext(onErrorResume(connectivityService) { listOf() })
                    }
                    .subscribe(
                        { data ->
                            trendingLiveData.postValue(data)
                        },
                        ::onLoadFinishedWithFatalError
                    )
            )
        }
    }

    //endregion


    //region Public API

    /**
     * Updates the opened status of the currently loaded trending items
     */
    fun checkOpenedContent() {
        // Does nothing until a list has been posted. Otherwise the items pass through
        // updateOpenedStatus, and the collected list is posted once all have emitted; trendingList
        // is left unchanged.
        trendingLiveData.value?.let { data ->
            compositeDisposable.add(
                Observable.fromIterable(data)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.io())
                    .flatMap { item -> updateOpenedStatus(item) }
                    .toList()
                    .subscribe(trendingLiveData::postValue, ::handleError)
            )
        }
    }

    fun onContentClicked(clickedEntity: ContentPresentationEntity, clickAction: Completable) {
        val isLoading = ValueHelper.nullToDefault(isLoading.value, false)
        // Click is disabled during loading
        if (isLoading == true) {
            // Skips both the viewed marking and clickAction.
            log.w(TAG, "onContentClicked: Loading in progress")
            return
        }
        log.d(TAG, "onContentClicked() called with: clickedEntity = [$clickedEntity]")
        // Every item in trendingList equal to the clicked entity goes to markEntityAsViewed with
        // clickAction, and after all complete a newly sorted copy is posted. With no match, the
        // re-sorted list is still posted; an error reports a warning and posts nothing.
        compositeDisposable.add(
            Observable.fromIterable(trendingList)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .filter { it == clickedEntity }
                .flatMapCompletable { item ->
                    markEntityAsViewed(item, clickAction)
                }.andThen(Observable.fromCallable { trendingList.sortedWith(DISPLAY_ORDER) })
                .subscribe({ newList ->
                    trendingLiveData.postValue(newList)
                    onLoadFinished()
                }, { error -> onLoadFinishedWithWarning(error)})
        )
    }

    /**
     * Returns the LiveData that loads, clicks and opened checks post to, typed read-only.
     */
    fun fetchTrendingList(): LiveData<List<ContentPresentationEntity>> = trendingLiveData

    //endregion
}
