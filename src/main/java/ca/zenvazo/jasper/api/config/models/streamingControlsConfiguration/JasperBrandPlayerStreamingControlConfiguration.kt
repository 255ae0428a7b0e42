package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingControlConfiguration(
    val liveErrorStrategyConfiguration: JasperBrandPlayerStreamingControlErrorStrategyConfiguration? = null,
    val vodErrorStrategyConfiguration: JasperBrandPlayerStreamingControlErrorStrategyConfiguration? = null,
    val liveBufferingConfiguration: JasperBrandPlayerStreamingControlBufferingConfiguration? = null,
    val vodBufferingConfiguration: JasperBrandPlayerStreamingControlBufferingConfiguration? = null,
    val livePlaybackConfiguration: JasperBrandPlayerStreamingPlaybackConfiguration? = null,
    val vodPlaybackConfiguration: JasperBrandPlayerStreamingPlaybackConfiguration? = null,
    val baseConfiguration: JasperBrandPlayerStreamingControlBaseConfiguration? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerStreamingControlConfiguration()
    }
}
