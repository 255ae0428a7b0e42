/*
 * Layers one iOS buffering configuration over another, field by field. A non-null value on the
 * overriding side wins, and a null falls through to the base. The nested forward-buffer strategy
 * is merged through its own mergeWith instead of being replaced whole.
 */
@file:JvmName("JasperBrandPlayerStreamingControlIosBufferingConfigurationKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

/**
 * Merges [other] over this configuration: values set in [other] take precedence,
 * missing ones fall back to this configuration's values.
 */
fun JasperBrandPlayerStreamingControlIosBufferingConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlIosBufferingConfiguration
): JasperBrandPlayerStreamingControlIosBufferingConfiguration {
    // A null receiver has nothing to fall back to, so other is returned unchanged, with its nulls
    // kept.
    if (this == null) return other
    // For example, a base buffer of 5000 with other's buffer null gives 5000. An explicit false in
    // other beats a base true. A null strategy in other keeps the base strategy.
    return JasperBrandPlayerStreamingControlIosBufferingConfiguration(
        automaticallyWaitsToMinimizeStalling = other.automaticallyWaitsToMinimizeStalling
            ?: this.automaticallyWaitsToMinimizeStalling,
        automaticallyPreservesTimeOffsetFromLive = other.automaticallyPreservesTimeOffsetFromLive
            ?: this.automaticallyPreservesTimeOffsetFromLive,
        configuredTimeOffsetFromLiveInMilliseconds = other.configuredTimeOffsetFromLiveInMilliseconds
            ?: this.configuredTimeOffsetFromLiveInMilliseconds,
        preferredForwardBufferDurationInMilliseconds = other.preferredForwardBufferDurationInMilliseconds
            ?: this.preferredForwardBufferDurationInMilliseconds,
        reducedPreferredForwardBufferDurationStrategy = other.reducedPreferredForwardBufferDurationStrategy
            ?.let { this@mergeWith.reducedPreferredForwardBufferDurationStrategy.mergeWith(it) }
            ?: this@mergeWith.reducedPreferredForwardBufferDurationStrategy
    )
}
