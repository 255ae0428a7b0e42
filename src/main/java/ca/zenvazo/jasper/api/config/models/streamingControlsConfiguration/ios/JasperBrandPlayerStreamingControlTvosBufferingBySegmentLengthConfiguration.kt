/*
 * Holds an optional map from string keys to tvOS buffering configurations, and keeps a default
 * instance whose map is null.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

import kotlinx.serialization.Serializable

/**
 * When serialized input omits the map, the default argument leaves it null.
 */
@Serializable
public data class JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration(
    val bufferingConfigurationBySegmentLength: Map<String, JasperBrandPlayerStreamingControlTvosBufferingConfiguration>? = null,
) {
    internal companion object {
        @Suppress("Unused")
        val DEFAULT = JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration()
    }
}
