package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * Merges two [JasperBrandPlayerStreamingControlWebBaseConfiguration]s.
 * This merge treats the receiver as the base value and the parameter as the override value.
 *
 * If the receiver is null, [other] is returned. Otherwise the return value is a new config where each field
 * of [other] that is set overrides the corresponding field of this config.
 */
infix fun JasperBrandPlayerStreamingControlWebBaseConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlWebBaseConfiguration): JasperBrandPlayerStreamingControlWebBaseConfiguration {
    // A null receiver returns other itself rather than a new instance.
    this ?: return other
    // A null override keeps the base count, so an override can never clear a set value back to
    // null. Base 6 with override null gives 6.
    return JasperBrandPlayerStreamingControlWebBaseConfiguration(
        preferredAudioChannelCount = other.preferredAudioChannelCount ?: this.preferredAudioChannelCount,
    )
}
