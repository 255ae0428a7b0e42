/*
 * Debug helpers: one deliberately crashes, and the others write debug-level log lines, tagged with
 * TAG, describing the effective player configuration and the initial playback requests.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.api.config.models.isSkipIntroEnabled
import ca.zenvazo.jasper.api.config.models.isSkipRecapEnabled
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

object JasperDebugUtils {

    const val TAG = "JasperDebugUtils"

    /**
     * Always throws, with message "Crash Test", and never returns normally.
     */
    fun crash() {
        throw RuntimeException("Crash Test")
    }

    fun logEffectiveConfiguration(config: JasperBrandConfiguration) {
        // Safe calls print "null" when playerConfiguration is absent. The is...Enabled extensions
        // are called on nullable receivers. trimIndent strips the raw string's shared indentation.
        JasperLogger.instance.d(
            TAG,
            """
                Player Configuration: 
                AutoPlay -> ${config.playerConfiguration?.autoPlayStrategy}
                ClosedCaptions -> ${config.playerConfiguration?.closedCaptions.isEnabled()}
                InfoOverlay -> ${config.playerConfiguration.isInfoOverlayEnabled()}
                PIP -> ${config.playerConfiguration.isPictureInPictureEnabled()}
                MaxStreamingQuality -> ${config.playerConfiguration?.maxStreamingQuality}
                SkipIntro -> ${config.playerConfiguration?.skipBreaks.isSkipIntroEnabled()}
                SkipRecap -> ${config.playerConfiguration?.skipBreaks.isSkipRecapEnabled()}
            
            """.trimIndent()
        )
    }

    fun logInitialContents(playbackRequests: List<JasperPlaybackRequest>) {
        // Ids are joined with ", " on one line. Each request's toString then gets its own line. An
        // empty list leaves only the prefixes.
        JasperLogger.instance.d(TAG, "Initial Content Ids: ${playbackRequests.joinToString(", ") { it.contentId }}")
        JasperLogger.instance.d(TAG, "Initial PlaybackRequests: \n${playbackRequests.joinToString("\n")}")
    }
}
