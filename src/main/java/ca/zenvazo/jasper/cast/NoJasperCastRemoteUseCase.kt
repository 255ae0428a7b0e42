/*
 * Supplies a do-nothing cast remote for when casting is unavailable. Most streams emit one fixed
 * idle, disconnected, empty or zero value, and every command returns at once with no side effect.
 * Because no state is shared or changed, callers may subscribe and invoke commands in any order.
 * The two data-state streams never emit, so consumers waiting on content data receive nothing
 * rather than an error.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.player.models.JasperAdBreak
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class NoJasperCastRemoteUseCase : JasperCastRemoteUseCase {
    /**
     * A behavior subject seeded with an empty optional, so each subscriber gets that value at
     * once; nothing in this class pushes another value into it.
     */
    override val activePlayerId: Publisher<JasperOptional<String>> =
        Publishers.behaviorSubject(JasperOptional(null))
    override val castReceiverContentItem: Publisher<JasperCastContentItem> =
        just(JasperCastContentItem.none)
    /**
     * never() delivers no data or error state, unlike the just() streams, which each emit one
     * fixed value.
     */
    override val capiContentItem: Publisher<DataState<JasperContentItem, Throwable>> = Publishers.never()
    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> = Publishers.never()
    override val isLive: Publisher<Boolean> = just(false)
    override val isCastSessionLoading: Publisher<Boolean> = just(false)
    override val castDeviceFriendlyName: Publisher<String> = just("")
    override val progressInMs: Publisher<Long> = just(0)
    override val durationInMs: Publisher<Long> = just(0)
    override val castPlayerState: Publisher<JasperCastPlayerState> = just(JasperCastPlayerState.IDLE)
    override val castConnectionState: Publisher<JasperCastState> = just(JasperCastState.DISCONNECTED)
    override val isMuted: Publisher<Boolean> = just(false)
    override val closedCaptionsState: Publisher<JasperClosedCaptionsState> =
        just(JasperClosedCaptionsState.INACTIVE)
    override val describedVideoState: Publisher<JasperDescribedVideoState> =
        just(JasperDescribedVideoState.INACTIVE)
    override val isDeviceDisconnected: Publisher<Boolean> = just(false)
    override val isUpNextActive: Publisher<Boolean> = just(false)
    override val upNextItem: Publisher<JasperCastUpNextItem> = just(JasperCastUpNextItem.inactive)
    override val isSkipActive: Publisher<Boolean> = just(false)
    override val skipItem: Publisher<JasperCastSkipItem> = just(JasperCastSkipItem.inactive)
    override val isAdSessionActive: Publisher<Boolean> = just(false)
    override val adBreakClipIndex: Publisher<Int> = just(0)
    override val adBreakClipRemainingTimeInMs: Publisher<Long> = just(0)
    override val adBreakTotalNumberOfClips: Publisher<Int> = just(0)
    /**
     * A getter, so each read builds a fresh single-value stream of an empty list instead of
     * sharing one stored instance.
     */
    override val adBreaks: Publisher<List<JasperAdBreak>>
        get() = just(emptyList())

    override val shouldShowShimmer: Publisher<Boolean> = just(false)

    override fun castContent(
        castRequest: JasperCastRequest,
        cancellableManager: CancellableManager
    ): Promise<Unit> {
        // Resolves immediately without sending anything, so chained callbacks continue as if the
        // cast request had succeeded.
        return Promise.resolve(Unit)
    }

    override fun setActivePlayerId(playerId: String) {
    }

    /**
     * Resolves at once; no receiver selector is shown.
     */
    override fun showCastReceiverSelector(): Promise<Unit> {
        return Promise.resolve(Unit)
    }

    override fun playPauseButtonInteraction() {
    }

    override fun skipBackward() {
    }

    override fun skipForward() {
    }

    override fun seekTo(timestampInMilliseconds: Long, completion: () -> Unit) {
    }

    override fun playNextContent() {
    }

    override fun stopNextContent() {
    }

    override fun toggleClosedCaptions() {
    }

    override fun toggleDescribedVideo() {
    }

    /**
     * Both initial toggle flags report false, matching the INACTIVE closed-caption and
     * described-video streams above.
     */
    override val initialClosedCaptionsActive: Boolean
        get() = false

    override val initialDescribedVideoActive: Boolean
        get() = false
    override fun replayContent() {
    }

    override fun skipBreak() {
    }

    override fun endSession() {
    }

    override fun toggleMute() {
    }
}
