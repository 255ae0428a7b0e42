/*
 * Holds Android playback settings with optional tunneling and ABR sections, plus merge functions
 * that lay one configuration over another. Each merge returns other when the receiver is null;
 * otherwise each field takes other's non-null value, else keeps the receiver's.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingAndroidPlaybackConfiguration(
    @SerialName("tunneling")
    val tunneling: JasperBrandPlayerAndroidTunnelingConfiguration? = null,
    @SerialName("abr")
    val abr: JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerStreamingAndroidPlaybackConfiguration()
    }
}

fun JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration?.mergeWith(other: JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration): JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration {
    // A null receiver returns other unchanged, so other's null fields stay null rather than
    // falling back to anything.
    if (this == null) return other

    return JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration(
        enabled = other.enabled ?: this.enabled,
        defaultBandwidthEstimate = other.defaultBandwidthEstimate
            ?: this.defaultBandwidthEstimate
    )
}

fun JasperBrandPlayerAndroidTunnelingConfiguration?.mergeWith(other: JasperBrandPlayerAndroidTunnelingConfiguration): JasperBrandPlayerAndroidTunnelingConfiguration {
    if (this == null) return other

    return JasperBrandPlayerAndroidTunnelingConfiguration(
        enabled = other.enabled ?: this.enabled,
        excludedDevices = other.excludedDevices ?: this.excludedDevices
    )
}
