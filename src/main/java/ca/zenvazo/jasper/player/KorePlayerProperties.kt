package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperMediaDuration
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * Merges the base player properties with the SSAI, CSAI, ad and debug contracts, then adds
 * Kore-level streams: described video and audio overrides, floating state, content and manifest
 * metadata as DataState values that can carry a Throwable, view sizing, text tracks, timestamps
 * and durations in several forms, live and trick-play state, and errors. isFloatingEnabled,
 * isShareEnabled, configuration and platformInformation are plain values, not streams. It also
 * takes input: setPlayerState receives a new state, and onAdClickThrough reports an ad click with
 * its URL, its insertion type and whether it came from a button.
 */
interface KorePlayerProperties :
    JasperPlayerProperties,
    SSAIPlayerProperties,
    JasperCSAIPlatformPlayer,
    PlayerAdsProperties,
    PlayerDebugProperties {

    val isDescribedVideoAvailable: Publisher<Boolean>
    val isDescribedVideoActive: Publisher<Boolean>
    val audioTracksOverride: Publisher<JasperOptional<Array<JasperAudioTrack>>>
    val isFloatingEnabled: Boolean
    val isFloating: Publisher<Boolean>
    val configuration: JasperConfigurationProvider
    val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    val platformInformation: JasperPlatformInformation
    val manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>
    val playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>
    val overlaysAndControlsDisabled: Publisher<Boolean>
    val isTextTrackAvailable: Publisher<Boolean>
    val textTrackActive: Publisher<Boolean>
    val requiresLinearPlayback: Publisher<Boolean>
    val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction>
    val isShareEnabled: Boolean
    val assetTimestamp: Publisher<JasperMediaDuration>
    val assetDuration: Publisher<JasperOptional<JasperMediaDuration>>
    val roundedActualTimestamp: Publisher<Duration>
    val roundedNetTimestamp: Publisher<Duration>
    val currentPlaybackSession: Publisher<JasperPlaybackSession>
    val isLive: Publisher<Boolean>
    val mediaDuration: Publisher<JasperOptional<Duration>>
    val shouldPlayWhenResuming: Publisher<Boolean>
    val shouldSuspendUIProgress: Publisher<Boolean>
    val trickPlay: Publisher<JasperTrickPlay>
    val jasperPlayerError: Publisher<JasperPlayerError>
    val playerViewSize: Publisher<JasperPlayerViewSize>

    fun setPlayerState(state: JasperPlayerState)
    fun onAdClickThrough(
        fromButton: Boolean,
        url: String,
        insertionType: JasperAdInsertionType
    )
}
