package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

/**
 * Provides metadata and crucial information for setting up a playback session.
 */
@JasperInternalAPI
data class JasperPlaybackSessionInfo(
    val contentMetadata: JasperContentMetadata,
    val manifestMetadata: JasperManifestMetadata,
    val playbackRequest: JasperPlaybackRequest,
    val embedUrl: String,
    val playbackStartPositionInSeconds: Double,
    val playbackSessionContext: JasperPlaybackSessionContext
)
