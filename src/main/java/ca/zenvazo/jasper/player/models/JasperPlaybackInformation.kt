/*
 * Bundles the inputs for starting playback: request, manifest and content metadata, destination,
 * start position in seconds, mute and described-video flags, and performance restrictions.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlaybackPerformanceRestrictions

/**
 * The last two properties default to null, so callers may omit them.
 */
@JasperInternalAPI
data class JasperPlaybackInformation(
    val playbackRequest: JasperPlaybackRequest,
    val autoPlayStrategy: String?,
    val manifestMetadata: JasperManifestMetadata,
    val contentMetadata: JasperContentMetadata,
    val destination: String,
    val startPositionInSeconds: Double,
    val startMuted: Boolean,
    val shouldStartWithDescribedVideoActive: Boolean,
    val performanceRestrictions: JasperPlaybackPerformanceRestrictions,
    val streamingControlConfiguration: JasperStreamingControlConfiguration? = null,
    val liveStartTime: String? = null,
)
