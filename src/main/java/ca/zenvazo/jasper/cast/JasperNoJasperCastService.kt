/*
 * Gives consumers a cast service that reports an idle, disconnected, empty state while refusing
 * every command. Each stream is fixed when the object is built, and no command ever reaches it. No
 * state is shared between members, and no call order is required. The one mutable member is
 * activePlayerId, a behavior subject that starts empty. Every command, including those declared to
 * return a Promise, fails synchronously.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.JasperInternalAPI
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

/**
 * Implementation of [JasperCastService] for when no cast service is configured. Every
 * publisher emits a default value and every command throws [NotConfiguredException].
 */
@JasperInternalAPI
class JasperNoJasperCastService : JasperCastService {
    /**
     * Its message is fixed for every command, so callers can tell this case apart only by catching
     * this type.
     */
    class NotConfiguredException : Exception("Cast service is not configured.")

    override val adBreaks: Publisher<List<JasperAdBreak>> = just(listOf())

    override val castContentItem: Publisher<JasperCastContentItem> = just(JasperCastContentItem.none)

    override val extraAudioTracks: Publisher<List<JasperCastExtraAudioTrack>> = just(listOf())

    override val liveDateEpoch: Publisher<Long> = just(0)

    override val isLive: Publisher<Boolean> = just(false)

    override val isDvrEnabled: Publisher<Boolean> = just(false)

    override val castDeviceFriendlyName: Publisher<String> = just("")

    /**
     * Unlike the other streams, this is a behavior subject seeded with an empty optional, so
     * subscribers first see no player id. setActivePlayerId throws instead of updating it, so only
     * code holding the subject itself can change its value.
     */
    override val activePlayerId: BehaviorSubject<JasperOptional<String>> = Publishers.behaviorSubject(JasperOptional(null))

    /**
     * Progress and duration both report 0, so a progress ratio built from them would divide by
     * zero unless the consumer guards against it.
     */
    override val progressInMs: Publisher<Long> = just(0)

    override val durationInMs: Publisher<Long> = just(0)

    override val closedCaptionsState: Publisher<JasperClosedCaptionsState> = just(JasperClosedCaptionsState.UNAVAILABLE)

    override val describedVideoState: Publisher<JasperDescribedVideoState> = just(JasperDescribedVideoState.UNAVAILABLE)

    override val playerTracks: Publisher<List<JasperPlayerTrack>> = just(listOf())

    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = just(JasperPlayerTrack.Audio.none)

    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = just(JasperPlayerTrack.Text.none)

    override val isMuted: Publisher<Boolean> = just(false)

    /**
     * Paired with devicesAreAvailable emitting false, the service reports neither a connection nor
     * any device to connect to.
     */
    override val castConnectionState: Publisher<JasperCastState> = just(JasperCastState.DISCONNECTED)

    override val devicesAreAvailable: Publisher<Boolean> = just(false)

    override val castPlayerState: Publisher<JasperCastPlayerState> = just(JasperCastPlayerState.UNKNOWN)

    /**
     * With no active ad session, the zero ad-break counters and timings below describe no break at
     * all.
     */
    override val isAdSessionActive: Publisher<Boolean> = just(false)

    override val currentAdBreakClipIndex: Publisher<Int> = just(0)

    override val currentAdBreakTotalNumberOfClips: Publisher<Int> = just(0)

    override val currentAdBreakClipRemainingTimeInMs: Publisher<Long> = just(0)

    override val currentAdBreakClipDurationInMs: Publisher<Long> = just(0)

    override val currentAdBreakClipPositionInMs: Publisher<Long> = just(0)

    override val isBannerAdVisible: Publisher<Boolean> = just(false)

    override val isSkipAdVisible: Publisher<Boolean> = just(false)

    override val upNextItem: Publisher<JasperCastUpNextItem> = just(JasperCastUpNextItem.inactive)

    override val skipItem: Publisher<JasperCastSkipItem> = just(JasperCastSkipItem.inactive)

    override val volume: Publisher<Int> = just(0)

    override val isPlaybackEnded: Publisher<Boolean> = just(false)

    /**
     * Configuration fails too, so no receiver application id can ever be set on this service.
     */
    override fun configureReceiverApplicationId(applicationId: String) {
        throw NotConfiguredException()
    }

    override fun setExtraAudioTrack(serializedExtraAudioTrack: String) {
        throw NotConfiguredException()
    }

    override fun setInitialTracks(initialTracks: List<JasperPlayerTrack>) {
        throw NotConfiguredException()
    }

    /**
     * The exception is raised before activePlayerId is touched, so that subject keeps its empty
     * value.
     */
    override fun setActivePlayerId(playerId: String) {
        throw NotConfiguredException()
    }

    /**
     * The exception is raised before any Promise is built, so callers get a thrown exception
     * rather than a rejected promise. The cancellableManager is never used.
     */
    override fun setDataPrivacy(message: String, cancellableManager: CancellableManager): Promise<Unit> {
        throw NotConfiguredException()
    }

    /**
     * As with setDataPrivacy, no Promise is returned, so promise-based error handling alone will
     * not catch this failure.
     */
    override fun requestSession(): Promise<Unit> {
        throw NotConfiguredException()
    }

    override fun endCurrentSession() {
        throw NotConfiguredException()
    }

    override fun seekTo(newPositionInMs: Long) {
        throw NotConfiguredException()
    }

    override fun seekToLiveEdge() {
        throw NotConfiguredException()
    }

    override fun pause() {
        throw NotConfiguredException()
    }

    override fun play() {
        throw NotConfiguredException()
    }

    override fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        throw NotConfiguredException()
    }

    override fun setTextTrack(textTrack: JasperPlayerTrack.Text) {
        throw NotConfiguredException()
    }

    override fun setMute(isMute: Boolean) {
        throw NotConfiguredException()
    }

    override fun playNextContent() {
        throw NotConfiguredException()
    }

    override fun stopNextContent() {
        throw NotConfiguredException()
    }

    override fun skipAd() {
        throw NotConfiguredException()
    }

    override fun dismissBannerAd() {
        throw NotConfiguredException()
    }

    override fun skipBreak() {
        throw NotConfiguredException()
    }

    /**
     * The setter throws before any range handling, so the volume stream keeps emitting 0.
     */
    override fun setVolume(volume: Int) {
        throw NotConfiguredException()
    }

    /**
     * The request is not inspected, so even a malformed castRequest produces the same exception.
     */
    override fun castContent(castRequest: JasperCastRequest): Promise<Unit> {
        throw NotConfiguredException()
    }
}
