/*
 * Inert implementation of the cast remote contract. Nearly every publisher is a one-shot just of
 * an idle or empty value, such as disconnected, idle, zero progress or no tracks.
 * contentPlaybackContext and contentMetadata never emit, and activePlayerId is a behavior subject
 * holding an empty optional. Every command is a no-op, and both promise-returning methods resolve
 * at once with Unit, so callers never wait and never see an error.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class NoJasperCastRemoteUseCase : JasperCastRemoteUseCase {
    /**
     * Constant getters: closed captions and described video start off.
     */
    override val initialClosedCaptionsActive: Boolean
        get() = false
    override val initialDescribedVideoActive: Boolean
        get() = false
    /**
     * A behavior subject keeps its current value for new subscribers; because setActivePlayerId
     * does nothing here, that value stays the empty optional.
     */
    override val activePlayerId: Publisher<JasperOptional<String>> = Publishers.behaviorSubject(JasperOptional(null))
    /**
     * Ignores the request and resolves immediately, so code chained on it proceeds at once without
     * anything being cast.
     */
    override fun castContent(castRequest: JasperCastRequest): Promise<Unit> = Promise.resolve(Unit)

    override val castReceiverContentItem: Publisher<JasperCastContentItem> = just(JasperCastContentItem.none)

    /**
     * never() emits no value, completion or error, so subscribers keep waiting instead of seeing a
     * loading or failed DataState.
     */
    override val contentPlaybackContext: Publisher<DataState<JasperContentPlaybackContext, Throwable>> = Publishers.never()

    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> = Publishers.never()

    override fun monitorDataPrivacy(
        isCasting: Publisher<Boolean>,
        cancellableManager: CancellableManager
    ) { }

    override val isLive: Publisher<Boolean> = just(false)
    override val isDvrEnabled: Publisher<Boolean> = just(false)
    override val isOnLiveEdge: Publisher<Boolean> = just(false)
    override val isCastSessionLoading: Publisher<Boolean> = just(false)
    override val hidesBeforePlaying: Publisher<Boolean> = just(false)
    override val castDeviceFriendlyName: Publisher<String> = just("")
    /**
     * Progress and duration are both 0, so any ratio derived from them must guard against division
     * by zero.
     */
    override val progressInMs: Publisher<Long> = just(0)
    override val durationInMs: Publisher<Long> = just(0)
    override val castPlayerState: Publisher<JasperCastPlayerState> = just(JasperCastPlayerState.IDLE)
    override val castConnectionState: Publisher<JasperCastState> = just(JasperCastState.DISCONNECTED)
    /**
     * Volume is 0 while isMuted is false, so silence here comes from the level, not from the mute
     * flag.
     */
    override val volume: Publisher<Int> = just(0)
    override val isMuted: Publisher<Boolean> = just(false)
    override val closedCaptionsState: Publisher<JasperClosedCaptionsState> = just(JasperClosedCaptionsState.INACTIVE)
    override val describedVideoState: Publisher<JasperDescribedVideoState> = just(JasperDescribedVideoState.INACTIVE)
    override val isDeviceDisconnected: Publisher<Boolean> = just(false)
    /**
     * The up-next and skip items use their inactive constants, paired with false active flags.
     */
    override val isUpNextActive: Publisher<Boolean> = just(false)
    override val upNextItem: Publisher<JasperCastUpNextItem> = just(JasperCastUpNextItem.inactive)
    override val isSkipActive: Publisher<Boolean> = just(false)
    override val skipItem: Publisher<JasperCastSkipItem> = just(JasperCastSkipItem.inactive)
    override val isAdSessionActive: Publisher<Boolean> = just(false)
    /**
     * Ad clip index, remaining time and total clip count are all 0, which matches
     * isAdSessionActive being false.
     */
    override val adBreakClipIndex: Publisher<Int> = just(0)
    override val adBreakClipRemainingTimeInMs: Publisher<Long> = just(0)
    override val adBreakTotalNumberOfClips: Publisher<Int> = just(0)
    override val isBannerAdVisible: Publisher<Boolean> = just(false)
    override val isSkipAdVisible: Publisher<Boolean> = just(false)
    override val audioTracks: Publisher<List<JasperPlayerTrack.Audio>> = just(emptyList())
    override val textTracks: Publisher<List<JasperPlayerTrack.Text>> = just(emptyList())
    /**
     * The selected tracks are the none sentinels, consistent with the empty track lists.
     */
    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = just(JasperPlayerTrack.Audio.none)
    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = just(JasperPlayerTrack.Text.none)
    override val shouldShowShimmer: Publisher<Boolean> = just(false)
    /**
     * A getter rather than a stored value, so each read builds a fresh just publisher, unlike the
     * surrounding properties.
     */
    override val adBreaks: Publisher<List<JasperAdBreak>>
        get() = just(emptyList())

    /**
     * A present optional wrapping an empty array, not an empty optional, so a presence check
     * succeeds while the array has no elements.
     */
    override val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>> = just(
        JasperOptional(arrayOf())
    )

    override fun playPauseButtonInteraction() = Unit
    override fun replayContent() = Unit
    override fun skipBackward() = Unit
    /**
     * The completion callback is not invoked.
     */
    override fun seekTo(timestampInMilliseconds: Long, completion: () -> Unit) = Unit
    override fun skipForward() = Unit
    override fun seekToLiveEdge() = Unit
    override fun toggleMute() = Unit
    override fun toggleClosedCaptions() = Unit
    override fun toggleDescribedVideo() = Unit
    override fun setActiveTrack(track: JasperPlayerTrack) { Unit }
    override fun playNextContent() = Unit
    override fun stopNextContent() = Unit
    override fun setVolume(volume: Int) = Unit
    override fun endSession() = Unit
    override fun dismissBannerAd() = Unit
    override fun skipAd() = Unit
    override fun skipBreak() = Unit
    override fun setActivePlayerId(playerId: String) = Unit
    /**
     * Resolves at once without showing any selector.
     */
    override fun showCastReceiverSelector(): Promise<Unit> = Promise.resolve(Unit)
}
