package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

import kotlinx.serialization.Serializable

/**
 * The buffering configuration by segment length.
 *
 * @property bufferingConfigurationBySegmentLength The buffering configuration by segment length.
 */
@Serializable
public data class JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration(
    val bufferingConfigurationBySegmentLength: Map<String, JasperBrandPlayerStreamingControlIosBufferingConfiguration>? = null
) {
    /**
     * DEFAULT has a null map, so merging it as other keeps the receiver's map.
     */
    public companion object {
        /**
         * The default buffering configuration by segment length.
         */
        public val DEFAULT: JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration = JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration()
    }
}


/**
 * Merges this buffering configuration by segment length with the given one.
 *
 * @param other The buffering configuration by segment length to merge with.
 * @return The resulting buffering configuration by segment length after merging with the given one.
 */
public fun JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration
): JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration {
    // A null receiver yields the same other instance, not a copy.
    if (this == null) return other

    // The other map replaces this one whole whenever it is non-null, even if empty. Keys are not
    // merged one by one, so keys found only in this map are dropped.
    return JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration(
        bufferingConfigurationBySegmentLength = other.bufferingConfigurationBySegmentLength ?: this.bufferingConfigurationBySegmentLength
    )
}
