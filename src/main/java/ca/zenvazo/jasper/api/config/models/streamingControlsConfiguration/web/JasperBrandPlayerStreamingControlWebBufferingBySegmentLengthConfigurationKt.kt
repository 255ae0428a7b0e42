package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * Merges two [JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration]s.
 * This merge treats the receiver as the base value and the parameter as the override value.
 *
 * If the receiver is null, [other] is returned. Otherwise the return value is a new config where each field
 * of [other] that is set overrides the corresponding field of this config.
 */
infix fun JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration): JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration {
    this ?: return other
    // The whole map is replaced, not merged key by key. Base {"2": a, "6": b} with override {"6":
    // c} yields only {"6": c}. An empty override map also replaces the base.
    return JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration(
        bufferingConfigurationBySegmentLength = other.bufferingConfigurationBySegmentLength ?: this.bufferingConfigurationBySegmentLength,
    )
}
