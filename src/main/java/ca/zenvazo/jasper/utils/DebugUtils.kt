/*
 * Writes debug log lines that describe the player setup. One method summarizes the brand player
 * configuration and reads each setting through null-safe calls, so a missing configuration still
 * produces a log line. The other lists the initial playback requests, first as their content ids
 * and then in full.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
import ca.zenvazo.jasper.api.config.models.isSkipIntroEnabled
import ca.zenvazo.jasper.api.config.models.isSkipRecapEnabled
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

object DebugUtils {

    /**
     * The isEnabled-style helpers are extensions called on possibly null values, so a null
     * configuration is passed into them rather than skipped.
     */
    fun logEffectiveConfiguration(playerConfiguration: JasperBrandPlayerConfiguration?) {
        JasperLogger.instance.d(
            "DebugUtils",
            "Player Configuration: " +
                "\nAutoPlay -> ${playerConfiguration?.autoPlayStrategy}" +
                "\nClosedCaptions -> ${playerConfiguration?.closedCaptions.isEnabled}" +
                "\nInfoOverlay -> ${playerConfiguration.isInfoOverlayEnabled}" +
                "\nPIP -> ${playerConfiguration?.pictureInPicture.isEnabled}" +
                "\nMaxStreamingQuality -> ${playerConfiguration?.maxStreamingQuality}" +
                "\nSkipIntro -> ${playerConfiguration?.skipBreaks.isSkipIntroEnabled}" +
                "\nSkipRecap -> ${playerConfiguration?.skipBreaks.isSkipRecapEnabled}" +
                "\n"
        )
    }

    fun logInitialContents(playbackRequests: List<JasperPlaybackRequest>) {
        JasperLogger.instance.d(
            "DebugUtils",
            "Initial Content Ids: ${playbackRequests.joinToString(", ") { it.contentId }}"
        )
        // Each request is written through its own toString, one per line.
        JasperLogger.instance.d(
            "DebugUtils",
            "Initial PlaybackRequests: \n${playbackRequests.joinToString("\n")}"
        )
    }
}
