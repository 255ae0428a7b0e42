/*
 * Combines a base dynamic target latency setting with an override into a new instance: each
 * non-null override field wins, null fields keep the base value, and a null base returns the
 * override itself.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

fun JasperBrandPlayerStreamingControlWebBufferingDynamicTargetLatencyConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlWebBufferingDynamicTargetLatencyConfiguration,
): JasperBrandPlayerStreamingControlWebBufferingDynamicTargetLatencyConfiguration {
    val new = this ?: return other

    // Example: base maxLatency 4 with override null gives 4.
    return JasperBrandPlayerStreamingControlWebBufferingDynamicTargetLatencyConfiguration(
        enabled = other.enabled ?: new.enabled,
        rebufferIncrement = other.rebufferIncrement ?: new.rebufferIncrement,
        stabilityThreshold = other.stabilityThreshold ?: new.stabilityThreshold,
        maxAttempts = other.maxAttempts ?: new.maxAttempts,
        maxLatency = other.maxLatency ?: new.maxLatency,
        minLatency = other.minLatency ?: new.minLatency,
    )
}
