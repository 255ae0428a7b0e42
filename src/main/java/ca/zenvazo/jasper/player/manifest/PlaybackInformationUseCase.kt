/*
 * Declares the one-method contract that turns a playback session, content and manifest metadata, a
 * destination, a player id, a view size and a fallback streaming-control configuration into one
 * playback-information object.
 */
package ca.zenvazo.jasper.player.manifest

import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.ManifestContentMetadata

fun interface PlaybackInformationUseCase {
    /**
     * As a fun interface, it can be implemented with a single lambda.
     */
    fun getPlaybackInformation(
        sessionInformation: JasperPlaybackSessionInfo,
        currentContentMetadata: JasperContentMetadata,
        destination: String,
        defaultStreamingControlConfiguration: JasperStreamingControlConfiguration,
        playerId: String,
        playerViewSize: JasperPlayerViewSize?,
        manifestContentMetadata: ManifestContentMetadata,
    ): JasperPlaybackInformation
}
