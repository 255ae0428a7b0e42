package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBaseConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.mergeWith
import kotlinx.serialization.Serializable

/** The streaming settings that apply to live and on-demand playback alike, by platform. */
@Serializable
data class JasperBrandPlayerStreamingControlBaseConfiguration(
    val web: JasperBrandPlayerStreamingControlWebBaseConfiguration? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerStreamingControlBaseConfiguration()
    }
}

/** Other's platform sections are merged onto this one's; a null receiver yields other. */
fun JasperBrandPlayerStreamingControlBaseConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlBaseConfiguration,
): JasperBrandPlayerStreamingControlBaseConfiguration {
    if (this == null) return other
    return JasperBrandPlayerStreamingControlBaseConfiguration(
        web = other.web?.let { web -> this.web?.mergeWith(web) ?: web } ?: this.web,
    )
}
