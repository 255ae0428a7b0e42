/*
 * Merges two stall-recovery configurations field by field, so the argument's non-null values win
 * and its nulls fall back to the receiver's values.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

infix fun JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery?.mergeWith(
        other: JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery
): JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery {
    // A null receiver returns the argument instance unchanged.
    val self = this ?: return other

    // Example: enabled=true, delay=5000 merged with enabled=null, delay=2000 gives enabled=true,
    // delay=2000.
    return JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery(
            enabled = other.enabled ?: self.enabled,
            os = other.os ?: self.os,
            delayInMilliseconds = other.delayInMilliseconds ?: self.delayInMilliseconds
    )
}
