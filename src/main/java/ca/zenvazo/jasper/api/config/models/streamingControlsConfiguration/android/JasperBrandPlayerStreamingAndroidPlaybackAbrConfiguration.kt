/*
 * Serializable ABR settings whose fields default to null, so a key missing from JSON stays null
 * and merging can fall back to another value.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration(
    @SerialName("enabled")
    val enabled: Boolean? = null,
    @SerialName("defaultBandwidthEstimate")
    val defaultBandwidthEstimate: Int? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration()
    }
}
