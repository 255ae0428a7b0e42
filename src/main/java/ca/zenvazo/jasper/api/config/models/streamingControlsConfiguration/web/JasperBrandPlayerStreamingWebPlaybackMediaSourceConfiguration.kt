package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/** The web player's media source settings; no platform of this library reads any of them. */
@Serializable
class JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration {
    internal companion object {
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration()
    }
}

/** With no properties to combine, returns other when null, else a fresh instance. */
internal fun JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration,
): JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration =
    if (this == null) other else JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration()
