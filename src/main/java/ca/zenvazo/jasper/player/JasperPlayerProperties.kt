/*
 * Describes, as reactive streams, the state a platform player reports: playback status, timing,
 * volume, tracks, quality levels, casting, AirPlay, picture-in-picture, buffering and telemetry.
 * Most members are Publishers that consumers subscribe to for updates, while playerId,
 * supportedHDRFormat and defaultStreamingControlConfiguration are plain values. Four members have
 * default getters that emit a single constant through just, so implementers may leave them out.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperManualTVOSSelection
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.just
import kotlin.time.Instant
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperPlayerProperties {
    val playerId: String

    val playerState: Publisher<JasperPlayerState>
    val isPlayerAllowedToStartPlaying: Publisher<Boolean>
    val isSeeking: Publisher<Boolean>
    val playerError: Publisher<JasperOptional<JasperPlatformPlayerError>>
    val isAutoPlayAllowed: Publisher<Boolean>
    val isFullscreen: Publisher<Boolean>

    val currentTime: Publisher<Long>
    val chromecastCurrentTime: Publisher<Long>
    val duration: Publisher<JasperOptional<Long>>
    /**
     * The default emits 100 once and never changes, so a player that does not override it always
     * reports that level.
     */
    val volume: Publisher<Int>
        get() = just(100)
    /**
     * The default always reports unmuted.
     */
    val isMuted: Publisher<Boolean>
        get() = just(false)

    val currentClosedCaptions: Publisher<List<String>>

    val playerTracks: Publisher<List<JasperPlayerTrack>>
    val selectedVideoTrack: Publisher<JasperPlayerTrack.Video>
    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
    val manuallySelectedAudioTrack: Publisher<JasperManualTVOSSelection<JasperPlayerTrack.Audio>>
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>
    val manuallySelectedTextTrackLanguage: Publisher<JasperManualTVOSSelection<String>> // Used for TVoS Manual Selection Only

    val qualityLevels: Publisher<List<JasperQualityLevel>>
    val selectedQualityLevel: Publisher<JasperQualityLevel>

    val isCasting: Publisher<Boolean>
    val isCastingAvailable: Publisher<Boolean>
    /**
     * Like volume, the default is a single fixed emission.
     */
    val castDeviceFriendlyName: Publisher<String>
        get() = just("")

    val isAirplayStreaming: Publisher<Boolean>
    val isAirplayAvailable: Publisher<Boolean>
    val airplayExternalDisplay: Publisher<String>
    val isPictureInPictureAvailable: Publisher<Boolean>
    val isPictureInPictureActive: Publisher<Boolean>

    val liveDate: Publisher<Instant>
    /**
     * The default emits 0 once, so a player without an override never shows buffering progress.
     */
    val bufferPercent: Publisher<Int>
        get() = just(0)
    val playbackSpeedFactor: Publisher<Float>

    /**
     * Typed as nullable Any, so consumers must cast to the platform's own player type.
     */
    val nativePlayer: Publisher<Any?>

    val isPlaybackObscuredDueToInsufficientExternalProtection: Publisher<Boolean>

    val analyticsTelemetryEvent: Publisher<JasperTelemetryEvent>

    /**
     * These last two are read as plain values, not streams, so subscribers cannot observe later
     * changes.
     */
    val supportedHDRFormat: JasperSupportedHDRFormat
    val defaultStreamingControlConfiguration: JasperStreamingControlConfiguration
}
