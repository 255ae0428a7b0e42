package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperIMAParameters
import org.reactivestreams.Publisher

/**
 * Reactive properties published by the player related to debugging.
 */
interface PlayerDebugProperties {
    /**
     * Whether the debug advanced settings are available.
     */
    val advancedSettingsAvailable: Publisher<Boolean>

    /**
     * Whether the player performance overlay is visible.
     */
    val performanceOverlayVisible: Publisher<Boolean>

    /**
     * @see JasperPlaybackPerformanceRestrictions
     */
    val playbackPerformanceRestrictions: Publisher<JasperPlaybackPerformanceRestrictions>

    /**
     * Whether the player debug overlay is visible.
     */
    val debugOverlayVisible: Publisher<Boolean>

    /**
     * The current IMA parameters.
     */
    val currentIMAParameters: Publisher<JasperIMAParameters?>

    /**
     * Whether the thumbnail is overridden.
     */
    val isThumbnailOverridden: Publisher<Boolean>
}
