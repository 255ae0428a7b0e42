package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * Configuration for web platform player streaming buffering based on segment length.
 *
 * @property bufferingConfigurationBySegmentLength A map where the key is the segment length as a string and the value is the
 * buffering configuration for that segment length.
 */
@Serializable
data class JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration(
    val bufferingConfigurationBySegmentLength: Map<String, JasperBrandPlayerStreamingControlWebBufferingConfiguration>? = null,
) {
    companion object {
        /**
         * The map is null here, so merging DEFAULT as the override leaves the base map as it is.
         */
        val DEFAULT: JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration =
            JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration()
    }
}
