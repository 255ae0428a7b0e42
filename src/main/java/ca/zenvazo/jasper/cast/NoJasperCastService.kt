/*
 * Fills the cast service contract when casting is not configured: each state stream emits one
 * fixed idle value, and each command throws NotConfiguredException. Subscribers see a disconnected
 * device, an unknown player state, no ad breaks, tracks or devices, and zeros for timing, progress
 * and volume. They can subscribe to its streams without error, but they must not call its actions.
 * All streams are built once at construction and never change afterwards.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class NoJasperCastService : JasperCastService {

    /**
     * Ad-related streams agree with one another: no breaks, no active ad session, and every clip
     * count, index and time is zero.
     */
    override val adBreaks: Publisher<List<JasperAdBreak>> = just(listOf())
    /**
     * This is the only stream typed as a subject and it starts with an empty optional, but
     * setActivePlayerId throws instead of writing to it, so it stays empty.
     */
    override val activePlayerId: BehaviorSubject<JasperOptional<String>> = Publishers.behaviorSubject(JasperOptional(null))
    override val castConnectionState: Publisher<JasperCastState> = just(JasperCastState.DISCONNECTED)
    override val castContentItem: Publisher<JasperCastContentItem> = just(JasperCastContentItem.none)
    /**
     * The device name is an empty string because castConnectionState always reports DISCONNECTED.
     */
    override val castDeviceFriendlyName: Publisher<String> = just("")
    override val castPlayerState: Publisher<JasperCastPlayerState> = just(JasperCastPlayerState.UNKNOWN)
    override val closedCaptionsState: Publisher<JasperClosedCaptionsState> = just(JasperClosedCaptionsState.UNAVAILABLE)
    override val describedVideoState: Publisher<JasperDescribedVideoState> = just(JasperDescribedVideoState.UNAVAILABLE)
    override val currentAdBreakClipDurationInMs: Publisher<Long> = just(0L)
    override val currentAdBreakClipIndex: Publisher<Int> = just(0)
    override val currentAdBreakTotalNumberOfClips: Publisher<Int> = just(0)
    override val currentAdBreakClipPositionInMs: Publisher<Long> = just(0L)
    override val currentAdBreakClipRemainingTimeInMs: Publisher<Long> = just(0L)
    override val durationInMs: Publisher<Long> = just(0L)
    override val devicesAreAvailable: Publisher<Boolean> = just(false)
    override val isAdSessionActive: Publisher<Boolean> = just(false)
    override val isLive: Publisher<Boolean> = just(false)
    override val liveDateEpoch: Publisher<Long> = just(0L)
    override val isMuted: Publisher<Boolean> = just(false)
    override val isPlaybackEnded: Publisher<Boolean> = just(false)
    override val playerTracks: Publisher<List<JasperPlayerTrack>> = just(listOf())
    override val progressInMs: Publisher<Long> = just(0L)
    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = just(JasperPlayerTrack.Audio.none)
    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = just(JasperPlayerTrack.Text.none)
    override val skipItem: Publisher<JasperCastSkipItem> = just(JasperCastSkipItem.inactive)
    override val upNextItem: Publisher<JasperCastUpNextItem> = just(JasperCastUpNextItem.inactive)
    override val volume: Publisher<Int> = just(0)

    /**
     * Commands that return a Promise throw synchronously instead of returning a rejected promise,
     * so callers get the exception at the call site.
     */
    override fun castContent(castRequest: JasperCastRequest): Promise<Unit> { throw NotConfiguredException() }
    /**
     * The Nothing return type tells the compiler that these calls never complete normally, so any
     * code after them in a caller is unreachable.
     */
    override fun configureReceiverApplicationId(applicationId: String): Nothing { throw NotConfiguredException() }
    override fun endCurrentSession(): Nothing { throw NotConfiguredException() }
    override fun pause(): Nothing { throw NotConfiguredException() }
    override fun play(): Nothing { throw NotConfiguredException() }
    override fun playNextContent(): Nothing { throw NotConfiguredException() }
    override fun requestSession(): Promise<Unit> { throw NotConfiguredException() }
    override fun seekTo(newPositionInMs: Long): Nothing { throw NotConfiguredException() }
    /**
     * This command keeps a Unit return type, as do setDataPrivacy, setInitialTracks and setVolume,
     * but it still always throws.
     */
    override fun setActivePlayerId(playerId: String) { throw NotConfiguredException() }
    override fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio): Nothing { throw NotConfiguredException() }
    override fun setDataPrivacy(message: String, cancellableManager: CancellableManager) { throw NotConfiguredException() }
    override fun setInitialTracks(initialTracks: List<JasperPlayerTrack>) { throw NotConfiguredException() }
    override fun setMute(isMute: Boolean): Nothing { throw NotConfiguredException() }
    override fun setTextTrack(textTrack: JasperPlayerTrack.Text): Nothing { throw NotConfiguredException() }
    @Throws(NotConfiguredException::class)
    override fun setVolume(volume: Int) { throw NotConfiguredException() }
    override fun skipBreak(): Nothing { throw NotConfiguredException() }
    override fun stopNextContent(): Nothing { throw NotConfiguredException() }

    /**
     * The class is nested, so callers refer to it as NoJasperCastService.NotConfiguredException,
     * and every instance carries the same fixed message.
     */
    class NotConfiguredException : Exception("Cast service is not configured.")
}
