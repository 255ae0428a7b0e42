/*
 * Works out what to show when playback ends and publishes it through a behavior subject that
 * starts as NotSet. Once monitoring starts, each distinct combination of UI language, current
 * playback request, request list and authentication flag waits for the readiness flag to turn
 * true. It then asks for an up-next item, falls back to a watch-next item, and finally falls back
 * to the default end screen. The chosen item then passes through a picture-in-picture rule that
 * can swap it for the default end screen while picture-in-picture is on.
 */
package ca.zenvazo.jasper.player.coordinator.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.model.shouldPreventPictureInPicturePlaybackBecauseOfAdRule
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.coordinator.EndContentCoordinator
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.player.provider.NextContentProvider
import ca.zenvazo.jasper.player.provider.WatchNextContentProvider
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class EndContentCoordinatorImpl(
    private val playbackRequests: Publisher<List<JasperPlaybackRequest>>,
    private val currentPlaybackSession: Publisher<JasperPlaybackSession>,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val watchNextContentProvider: WatchNextContentProvider,
    private val nextContentProvider: NextContentProvider,
    private val configuration: JasperConfigurationProvider,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val isReadyToFetchEndContentItem: Publisher<Boolean>
) : EndContentCoordinator {
    /**
     * Late subscribers receive the latest decision, which stays NotSet until the first fetch
     * emits.
     */
    override val endContentItem: BehaviorSubject<EndContentItem> = Publishers.behaviorSubject(EndContentItem.NotSet)

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // switchMap drops the work for an older combination when a new one arrives, so a stale
        // fetch cannot overwrite the item. An error anywhere in the chain sets the default end
        // screen.
        uiLanguage
            .safeCombine(
                currentPlaybackSession.playbackRequest(),
                playbackRequests,
                authenticationUseCase.isAuthenticated
            )
            .distinctUntilChanged()
            .switchMap(::createEndContentStream)
            .switchMap(::applyPictureInPictureRule)
            .subscribe(
                cancellableManager,
                { endContentItem.value = it },
                { endContentItem.value = EndContentItem.DefaultEndScreen }
            )
    }

    private fun createEndContentStream(
        tuple: NTuple4<JasperUILanguage, JasperPlaybackRequest, List<JasperPlaybackRequest>, Boolean>
    ): Publisher<EndContentItem> {
        // The authentication flag is ignored here. It sits in the tuple only so that a change in
        // it triggers a new fetch.
        val (language, request, requests, _) = tuple

        // filter plus first waits for the first true readiness value. No fetch runs while the flag
        // is false, and later readiness changes do not repeat the fetch for the same combination.
        return isReadyToFetchEndContentItem.filter { it }.first().switchMap {
            requestUpNextContentItem(requests, request, language)
                .onErrorReturn {
                    JasperLogger.instance.d(TAG, it.message.toString())
                    requestWatchNextContentItem(request, language)
                }
                .onErrorReturn {
                    JasperLogger.instance.d(TAG, it.message.toString())
                    Promise.resolve(EndContentItem.DefaultEndScreen)
                }
        }
    }

    /**
     * Widens the provider's up-next promise to EndContentItem so it can be chained with the
     * watch-next and default fallbacks.
     */
    private fun requestUpNextContentItem(
        playbackRequests: List<JasperPlaybackRequest>,
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem> =
        nextContentProvider
            .fetchUpNextContentItem(
                playbackRequests,
                currentPlaybackRequest,
                uiLanguage
            )
            .onSuccessReturn { upNextContentItem: EndContentItem.UpNextContentItem ->
                Promise.resolve(upNextContentItem)
            }

    /**
     * Applies the same widening as the up-next request, for the watch-next fallback.
     */
    private fun requestWatchNextContentItem(
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem> =
        watchNextContentProvider
            .fetchWatchNextContentItem(currentPlaybackRequest, uiLanguage)
            .onSuccessReturn { watchNextContentItem: EndContentItem.WatchNextContentItem ->
                Promise.resolve(watchNextContentItem)
            }

    /**
     * Re-evaluates the same item whenever the picture-in-picture flag changes, so turning
     * picture-in-picture off brings the original item back.
     */
    private fun applyPictureInPictureRule(originalEndContentItem: EndContentItem): Publisher<EndContentItem> =
        isPictureInPictureActive
            .distinctUntilChanged()
            .map { isPictureInPictureActive ->
                applyPictureInPictureAdRule(isPictureInPictureActive, originalEndContentItem)
            }

    /**
     * Replaces only an up-next item whose content hits the ad rule under the current
     * configuration, and only while picture-in-picture is active. For example, such an up-next
     * item becomes the default end screen with picture-in-picture on and stays itself with it off.
     * Watch-next items pass through unchanged.
     */
    private fun applyPictureInPictureAdRule(
        isPictureInPictureActive: Boolean,
        originalEndContentItem: EndContentItem
    ): EndContentItem =
        if (
            isPictureInPictureActive &&
            originalEndContentItem is EndContentItem.UpNextContentItem &&
            originalEndContentItem.contentItem.shouldPreventPictureInPicturePlaybackBecauseOfAdRule(configuration)
        ) {
            EndContentItem.DefaultEndScreen
        } else {
            originalEndContentItem
        }

    companion object {
        private const val TAG = "JasperEndContentCoordinator"
    }
}
