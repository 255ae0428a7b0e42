/*
 * Loads the live-video feed and publishes it to the screen through LiveData. The init pipeline
 * combines connectivity with the forced-load and authentication-status streams, and each emission
 * calls updateVideoFeed, which fetches via getItems. An empty result is swapped for a single
 * placeholder entity before it is posted. Errors go to the base class's handleError.
 */
package ca.zenvazo.news.view.main.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.domain.exception.ContentNotAvailableException
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.extension.toObservable
import ca.zenvazo.news.service.NewsFeedService
import ca.zenvazo.news.view.base.BaseViewModel
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.PresentationEntityException
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity

import com.evtara.media.news.sdk.service.ConnectivityService

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

/**
 * This class is responsible for fetching live videos feed and observing the
 * changes for live videos
 */
class LiveViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    private val messageProvider: MessageProvider,
    connectivityService: ConnectivityService,
    private val mapper: FlavorPresentationEntityMapper,
    private val newsFeedService: NewsFeedService,
    log: LogUtils
) : BaseViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService) {

    /**
     * Written only from io-scheduler pipelines, so it is updated with postValue and read through
     * fetchLiveVideos.
     */
    private val liveVideosLiveData = MutableLiveData<List<ContentPresentationEntity>>()

    init {
        // combineLatest emits nothing until all three sources have emitted once, and then emits on
        // any later change.
        compositeDisposable.add(
            Observable.combineLatest(
                connectivityService.isConnected().toObservable(),
                mForceLoadSubject,
                authenticationStatusUpdated
            ) { hasNetwork: Boolean, forceLoad: Boolean, authStatus: Boolean ->
                log.i(
                    TAG, "hasNetwork = [" + hasNetwork +
                            "],  authStatus = [" + authStatus + "]," +
                            "forceLoad = [" + forceLoad + "]"
                )
                // Only the network flag travels downstream; forceLoad and authStatus serve just to
                // trigger a fresh reload.
                hasNetwork
            }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .doOnNext { onLoadStarted() }
                .subscribe { updateVideoFeed(it) }
        )
    }

    /**
     * Runs a caller-supplied click action on io; a failure is reported through
     * onLoadFinishedWithWarning instead of handleError.
     */
    fun onContentClicked(clickAction: Completable) {
        log.d(TAG, "onContentClicked() called")
        compositeDisposable.add(
            clickAction
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe(
                    { onLoadFinished() }
                ) { onLoadFinishedWithWarning(it) }
        )
    }

    private fun updateVideoFeed(hasNetwork: Boolean) {
        compositeDisposable.add(
            getItems(hasNetwork)
                .flatMap { data ->
                    try {
                        // blockingGet holds the io thread until the message resolves; for example,
                        // an empty list becomes a one-item list holding the empty-content entity.
                        Observable.just(if (data.isEmpty()) listOf(mapper.Content.empty(messageProvider.getMessage(ContentNotAvailableException()).blockingGet())) else data)
                    } catch (ex: PresentationEntityException) {
                        // This is error path so do nothing and simply return what we have
                        Observable.just(data)
                    }
                }
                .subscribe({ data ->
                    onLoadFinished()
                    // postValue is required because this callback runs off the main thread.
                    liveVideosLiveData.postValue(data)
                }) { error ->
                    handleError(
                        error
                    )
                }
        )
    }

    /**
     * Fetches video feed
     *
     * @param hasNetwork indicate whether network is available or not
     * @return fetched video feed
     */
    private fun getItems(hasNetwork: Boolean): Observable<List<VideoPresentationEntity>> {
        // Authentication is read from the global service locator at each call; without network the
        // stream fails with NetworkDisconnectedException, which ends in handleError, and
        // defaultIfEmpty turns a completion with no items into an empty list so the placeholder
        // path still runs.
        return (if (hasNetwork) newsFeedService.getLiveVideos(NewsApp
            .instance
            .serviceLocator
            .authenticationUseCase
            .isAuthenticated())
            .toObservable() else Observable.error(NetworkDisconnectedException()))
            .defaultIfEmpty(emptyList())
    }

    /**
     * Hands out the same instance as the mutable field, typed read-only so callers can only
     * observe it.
     */
    fun fetchLiveVideos(): LiveData<List<ContentPresentationEntity>> = liveVideosLiveData
}
