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
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Jasper cast remote use case.
 */
interface JasperCastRemoteUseCase {
    companion object {
        /**
         * Initialized once with the companion, so every read of none returns the same
         * NoJasperCastRemoteUseCase instance and it can be compared by identity.
         */
        val none: JasperCastRemoteUseCase = NoJasperCastRemoteUseCase()
    }

    /**
     * Retrieves the content metadata information of the media played in the cast player.
     */
    val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>

    /**
     * Retrieves the next up content item from the cast player's queue if not empty.
     */
    val upNextItem: Publisher<JasperCastUpNextItem?>
    /**
     * Indicates whether or not a next up content item is available in the cast player's queue.
     */
    val isUpNextActive: Publisher<Boolean>

    /**
     * Retrieves the current state of the cast player.
     */
    val castPlayerState: Publisher<JasperCastPlayerState>

    /**
     * Retrieves the skip item of the current playing media.
     */
    val skipItem: Publisher<JasperCastSkipItem?>
    /**
     * Indicates whether or not the skip button should be shown on the device.
     */
    val isSkipActive: Publisher<Boolean>

    /**
     * Retrieves the identifier of the active player, when an active cast session exists.
     */
    val activePlayerId: Publisher<JasperOptional<String>>

    /**
     * Retrieves the current state of the Cast connection.
     */
    val castConnectionState: Publisher<JasperCastState>

    /**
     * Indicates whether or not the cast receiver is disconnected.
     */
    val isDeviceDisconnected: Publisher<Boolean>

    /**
     * Indicates whether or not the user wants closed captions turned on.
     */
    val initialClosedCaptionsActive: Boolean

    /**
     * Indicates the active state of closed captions.
     */
    val closedCaptionsState: Publisher<JasperClosedCaptionsState>

    /**
     * Toggles closed captions on the cast receiver.
     */
    fun toggleClosedCaptions()

    /**
     * Indicates whether or not the user wants described video turned on.
     */
    val initialDescribedVideoActive: Boolean

    /**
     * Indicates the active state of described video.
     */
    val describedVideoState: Publisher<JasperDescribedVideoState>

    /**
     * Toggles described video on the cast receiver.
     */
    fun toggleDescribedVideo()

    /**
     * Indicates whether the media content is a live stream.
     */
    val isLive: Publisher<Boolean>

    /**
     * Indicates whether the player of the loaded media is currently playing an ad session.
     */
    val isAdSessionActive: Publisher<Boolean>

    /**
     * Indicates whether ad or video content is muted.
     */
    val isMuted: Publisher<Boolean>

    /**
     * Toggle the muted state of the ad or video content.
     */
    fun toggleMute()

    /**
     * Retrieves the ad breaks details.
     */
    val adBreaks: Publisher<List<JasperAdBreak>>

    /**
     * Indicates whether the device is actively loading a new media and the player is not ready for further user interactions.
     */
    val isCastSessionLoading: Publisher<Boolean>

    /**
     * Retrieves progress updates in milliseconds from the receiving device.
     */
    val progressInMs: Publisher<Long>

    /**
     * Retrieves the content duration in milliseconds.
     */
    val durationInMs: Publisher<Long>

    /**
     * The device friendly name of the cast receiver.
     */
    val castDeviceFriendlyName: Publisher<String?>

    /**
     * Indicates whether the shimmer view should be shown.
     */
    val shouldShowShimmer: Publisher<Boolean>

    /**
     * Cast the specified request.
     * @param castRequest The data used to cast.
     */
    fun castContent(castRequest: JasperCastRequest, cancellableManager: CancellableManager = CancellableManager()): Promise<Unit>

    /**
     * Selects the specified player as the active cast player of the media content.
     * @param playerId Identifier of the player to activate.
     */
    fun setActivePlayerId(playerId: String)

    /**
     * Show the cast receiver selector.
     */
    fun showCastReceiverSelector(): Promise<Unit>

    /**
     * Skips forward on the cast receiver.
     */
    fun skipForward()

    /**
     * Stops the next content from playing.
     */
    fun stopNextContent()

    /**
     * Seeks to the specified time on the cast player.
     * @param timestampInMilliseconds the positional timestamp to play content from.
     * @param completion Completion callback.
     */
    fun seekTo(timestampInMilliseconds: Long, completion: () -> Unit)

    /**
     * Ends the generic cast session and resets all related information.
     */
    fun endSession()

    /**
     * Plays the next up content.
     */
    fun playNextContent()

    /**
     * Replays the currently playing media.
     */
    fun replayContent()

    /**
     * Skips backward on the cast receiver.
     */
    fun skipBackward()

    /**
     * Skips the current ad break.
     */
    fun skipBreak()

    /**
     * Signals the user interaction on the play/pause button.
     */
    fun playPauseButtonInteraction()

    /**
     * Retrieves the content item metadata information of the media played on the cast player.
     */
    val capiContentItem: Publisher<DataState<JasperContentItem?, Throwable>>

    /**
     * The remaining time of the current clip in an ad break in ms.
     */
    val adBreakClipRemainingTimeInMs: Publisher<Long>

    /**
     * The total number of clips in an ad break.
     */
    val adBreakTotalNumberOfClips: Publisher<Int>

    /**
     * The current clip index in an ad break.
     */
    val adBreakClipIndex: Publisher<Int>

    /**
     * Retrieves the cast receiver content item metadata information sent by the receiver player.
     */
    val castReceiverContentItem: Publisher<JasperCastContentItem?>
}
