package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Contract for a cast session: every piece of state comes out as a Publisher stream, while every
 * command goes in through a method that returns either nothing or Promise<Unit>.
 */
@JasperInternalAPI
interface JasperCastService {
    val castDeviceFriendlyName: Publisher<String>

    val devicesAreAvailable: Publisher<Boolean>
    val castConnectionState: Publisher<JasperCastState>
    val castPlayerState: Publisher<JasperCastPlayerState>
    val castContentItem: Publisher<JasperCastContentItem>
    val playerTracks: Publisher<List<JasperPlayerTrack>>
    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>
    val describedVideoState: Publisher<JasperDescribedVideoState>
    val closedCaptionsState: Publisher<JasperClosedCaptionsState>
    val extraAudioTracks: Publisher<List<JasperCastExtraAudioTrack>>

    val volume: Publisher<Int>
    /**
     * Values whose names end in InMs are Long milliseconds, the same unit seekTo takes through
     * newPositionInMs.
     */
    val progressInMs: Publisher<Long>
    val durationInMs: Publisher<Long>
    val liveDateEpoch: Publisher<Long>
    val isLive: Publisher<Boolean>
    val isDvrEnabled: Publisher<Boolean>
    val isMuted: Publisher<Boolean>
    val isPlaybackEnded: Publisher<Boolean>

    /* Ads specific publishers */
    val adBreaks: Publisher<List<JasperAdBreak>>
    /**
     * These streams describe the clip of the ad break currently playing: its index, position,
     * remaining time and duration, plus the break's clip count.
     */
    val currentAdBreakClipRemainingTimeInMs: Publisher<Long>
    val currentAdBreakClipDurationInMs: Publisher<Long>
    val currentAdBreakClipIndex: Publisher<Int>
    val currentAdBreakClipPositionInMs: Publisher<Long>
    val currentAdBreakTotalNumberOfClips: Publisher<Int>
    val isBannerAdVisible: Publisher<Boolean>
    val isSkipAdVisible: Publisher<Boolean>
    val isAdSessionActive: Publisher<Boolean>
    val skipItem: Publisher<JasperCastSkipItem>
    val upNextItem: Publisher<JasperCastUpNextItem>

    /**
     * The id is wrapped in JasperOptional so the stream can report that no player is active, a
     * state setActivePlayerId cannot set since it takes only a non-null String.
     */
    val activePlayerId: Publisher<JasperOptional<String>>

    /**
     * Unlike requestSession and castContent, this call also takes a CancellableManager from the
     * caller.
     */
    fun setDataPrivacy(message: String, cancellableManager: CancellableManager): Promise<Unit>

    fun configureReceiverApplicationId(applicationId: String)
    fun requestSession(): Promise<Unit>
    fun castContent(castRequest: JasperCastRequest): Promise<Unit>

    /**
     * The track arrives as a serialized String, not a typed JasperCastExtraAudioTrack, so parsing
     * it is left to the implementation.
     */
    fun setExtraAudioTrack(serializedExtraAudioTrack: String)

    /* Playing A Cast Specific Methods */

    fun endCurrentSession()
    fun play()
    fun pause()
    fun seekTo(newPositionInMs: Long)
    fun seekToLiveEdge()
    fun setVolume(volume: Int)
    fun setMute(isMute: Boolean)

    fun setInitialTracks(initialTracks: List<JasperPlayerTrack>)
    fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio)
    fun setTextTrack(textTrack: JasperPlayerTrack.Text)

    fun setActivePlayerId(playerId: String)

    /* Ads specific methods */
    fun skipAd()
    fun skipBreak()
    fun dismissBannerAd()
    /* Ads specific methods */

    /* Queues specific methods */
    fun playNextContent()
    fun stopNextContent()
    /* Queues specific methods */

    @JasperInternalAPI
    companion object {
        // Each read returns the same NONE instance, and being internal it is visible only inside
        // this module.
        internal val none: JasperCastService
            get() = NONE

        // A single JasperNoJasperCastService, built once when the companion object is initialized.
        private val NONE = JasperNoJasperCastService()
    }
}
