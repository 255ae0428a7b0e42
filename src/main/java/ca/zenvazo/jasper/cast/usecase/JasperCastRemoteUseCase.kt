/*
 * Defines the contract a cast remote screen both reads and drives. Receiver state such as
 * position, tracks, captions, ads, up-next and skip items is exposed as reactive publishers, while
 * user actions are plain commands. Most commands return Unit, so their effect can only be seen
 * through later publisher emissions. castContent and showCastReceiverSelector return promises
 * instead, and seekTo reports through a callback. The companion supplies an inert fallback
 * instance.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.JasperInternalAPI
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
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCastRemoteUseCase {

    @JasperInternalAPI
    companion object {
        /**
         * A single shared inert instance held by the companion; it is internal, so only this
         * module can hand it out as a default.
         */
        internal val none: JasperCastRemoteUseCase = NoJasperCastRemoteUseCase()
    }

    /**
     * Wrapped in JasperOptional because a player id may be absent.
     */
    val activePlayerId: Publisher<JasperOptional<String>>

    /**
     * Wrapped in DataState, so each emission carries either a value or a Throwable failure rather
     * than a bare value.
     */
    val contentPlaybackContext: Publisher<DataState<JasperContentPlaybackContext, Throwable>>
    val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    val isLive: Publisher<Boolean>
    val isDvrEnabled: Publisher<Boolean>
    val isOnLiveEdge: Publisher<Boolean>
    val isCastSessionLoading: Publisher<Boolean>
    val hidesBeforePlaying: Publisher<Boolean>
    val castDeviceFriendlyName: Publisher<String>
    val progressInMs: Publisher<Long>
    val durationInMs: Publisher<Long>
    val castPlayerState: Publisher<JasperCastPlayerState>
    val castConnectionState: Publisher<JasperCastState>
    val volume: Publisher<Int>
    val isMuted: Publisher<Boolean>

    val closedCaptionsState: Publisher<JasperClosedCaptionsState>

    val describedVideoState: Publisher<JasperDescribedVideoState>

    val isDeviceDisconnected: Publisher<Boolean>

    val isUpNextActive: Publisher<Boolean>

    val upNextItem: Publisher<JasperCastUpNextItem>

    val isSkipActive: Publisher<Boolean>

    val skipItem: Publisher<JasperCastSkipItem>

    val isAdSessionActive: Publisher<Boolean>
    val adBreakClipIndex: Publisher<Int>
    val adBreakClipRemainingTimeInMs: Publisher<Long>
    val adBreakTotalNumberOfClips: Publisher<Int>
    val isBannerAdVisible: Publisher<Boolean>
    val isSkipAdVisible: Publisher<Boolean>

    val castReceiverContentItem: Publisher<JasperCastContentItem>

    val audioTracks: Publisher<List<JasperPlayerTrack.Audio>>
    val textTracks: Publisher<List<JasperPlayerTrack.Text>>
    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>
    val shouldShowShimmer: Publisher<Boolean>
    val adBreaks: Publisher<List<JasperAdBreak>>

    /**
     * An optional array, so an empty optional and a present but empty array are distinct values.
     */
    val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>>

    /**
     * A plain synchronous value rather than a publisher, so it can be read without subscribing.
     */
    val initialClosedCaptionsActive: Boolean

    val initialDescribedVideoActive: Boolean

    /**
     * Returns a promise, so the caller can chain on the completion or failure of starting the
     * cast.
     */
    fun castContent(castRequest: JasperCastRequest): Promise<Unit>

    /**
     * Takes the caller's casting-flag stream and cancellable manager, so any monitoring it starts
     * is tied to that manager's lifetime.
     */
    fun monitorDataPrivacy(
            isCasting: Publisher<Boolean>,
            cancellableManager: CancellableManager
    )

    fun playPauseButtonInteraction()
    fun replayContent()
    fun skipBackward()
    /**
     * The only command with a completion callback; whether that callback is called depends on the
     * implementation.
     */
    fun seekTo(
            timestampInMilliseconds: Long,
            completion: () -> Unit,
    )

    fun skipForward()
    fun seekToLiveEdge()
    fun toggleMute()
    fun toggleClosedCaptions()
    fun toggleDescribedVideo()
    fun setActiveTrack(track: JasperPlayerTrack)
    fun playNextContent()
    fun stopNextContent()
    fun setVolume(volume: Int)
    fun endSession()
    fun dismissBannerAd()
    fun skipAd()
    fun skipBreak()
    fun setActivePlayerId(playerId: String)
    /**
     * Returns a promise, so callers can await the selector.
     */
    fun showCastReceiverSelector(): Promise<Unit>
}
