package ca.zenvazo.jasper.api.config.snapshot

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import kotlinx.serialization.Serializable

/**
 * Represents a snapshot of an instance's configuration.
 *
 * @property version The version recorded in the snapshot.
 * @property backendConfiguration Backend configuration options.
 * @property playbackRequest Streaming playback request.
 * @property brandConfiguration Brand configuration options.
 * @property globalConfiguration Global configuration options.
 */
@Serializable
public data class JasperInstanceSnapshot(
    public val version: String? = null,
    @Serializable(with = JasperBackendConfigurationSerializer::class)
    public val backendConfiguration: JasperBackendConfiguration? = null,
    public val playbackRequest: JasperPlaybackRequest.Streaming? = null,
    public val brandConfiguration: JasperBrandConfiguration? = null,
    public val globalConfiguration: JasperGlobalConfiguration? = null
)
