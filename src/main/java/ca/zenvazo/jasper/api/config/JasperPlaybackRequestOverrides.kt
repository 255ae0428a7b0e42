/*
 * Holds overrides for a single playback request. Both fields default to null, so either may be
 * left out when building or decoding one.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration

import kotlinx.serialization.Serializable

@Serializable
data class JasperPlaybackRequestOverrides(
    val advertising: JasperBrandAdvertisingConfiguration? = null,
    val customMetadataOverride: JasperCustomMetadata? = null
)
