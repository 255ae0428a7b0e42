/*
 * Merges a possibly null segment-length buffering configuration with another one, preferring the
 * other's map.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

internal fun JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration,
): JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration =
    if (this == null) {
        // A null receiver returns other as it is, even when other's map is null.
        other
    } else {
        // The whole map comes from other when it is non-null, else from the receiver, so other
        // {"a": x} over receiver {"b": y} gives {"a": x}.
        JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration(
            other.bufferingConfigurationBySegmentLength ?: bufferingConfigurationBySegmentLength,
        )
    }
