/*
 * The contract a settings view model reads everything from. Actions on the player or panel are
 * plain callbacks, changing player state comes in as reactive Publishers, and fixed configuration
 * is plain values. A consumer subscribes to the streams to render the current state and calls the
 * matching callback to change it, so a state stream and its setter are paired (overlay flags, HDR,
 * quality level, playback speed).
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerShareSocialMediaConfiguration
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

interface SettingsViewModelDependenciesProvider {
    val pause: () -> Unit
    val closeSettings: () -> Unit
    val openTvCaptionsStyler: () -> Unit
    val platform: JasperPlatform
    val playbackSpeedFactor: Publisher<Float>
    val setPlaybackSpeed: (Float, Boolean) -> Unit
    val embedUrl: Publisher<String>
    /**
     * Wrapped in JasperOptional rather than nullable, so the stream can emit "no share URL" as a
     * value.
     */
    val shareUrl: Publisher<JasperOptional<String>>
    val qualityLevels: Publisher<List<JasperQualityLevel>>
    val selectedQualityLevel: Publisher<JasperQualityLevel>
    val setQualityLevel: (JasperQualityLevel) -> Unit
    val clipboardUseCase: JasperClipboardUseCase
    /**
     * Nullable, so implementations may supply no speed list at all; consumers must handle null
     * separately from an empty array.
     */
    val speeds: Array<Float>?
    val shareSocialMediaConfiguration: JasperBrandPlayerShareSocialMediaConfiguration?
    val isShareEnabled: Boolean
    val isPlaybackSpeedEnabled: Boolean
    val isDebugOverlayVisible: Publisher<Boolean>
    val setDebugOverlayVisible: (Boolean) -> Unit
    val isPerformanceOverlayVisible: Publisher<Boolean>
    val setPerformanceOverlayVisible: (Boolean) -> Unit
    val isLive: Publisher<Boolean>
    val onUserInteraction: (JasperUserInteraction) -> Unit
    val isCasting: Publisher<Boolean>
    val isFloating: Publisher<Boolean>
    /**
     * Streams for whole-panel emptiness and per-tab hiding. Each one is a separate input to the
     * consumer and is not computed from the other members here.
     */
    val isSettingsEmpty: Publisher<Boolean>
    val isHDRTabHidden: Publisher<Boolean>
    val isPlaybackSpeedTabHidden: Publisher<Boolean>
    val isQualityLevelTabHidden: Publisher<Boolean>
    val isShareTabHidden: Publisher<Boolean>
    val isHDREnabled: Publisher<Boolean>
    val setHDREnabled: (Boolean) -> Unit
    val isAdvancedSettingsAvailable: Publisher<Boolean>
}
