package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingControlWebBufferingDynamicTargetLatencyConfiguration(
    val enabled: Boolean? = null,
    val rebufferIncrement: Long? = null,
    val stabilityThreshold: Int? = null,
    val maxAttempts: Int? = null,
    val maxLatency: Long? = null,
    val minLatency: Long? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerStreamingControlWebBufferingDynamicTargetLatencyConfiguration()
    }
}
