package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null section means unset; mergeWith then keeps the other side's section.
 */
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
