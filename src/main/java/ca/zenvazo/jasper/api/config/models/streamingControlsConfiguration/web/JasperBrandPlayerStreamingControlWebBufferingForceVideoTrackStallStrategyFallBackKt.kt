/*
 * Merges two stall-strategy fallback configurations field by field, so that each non-null field of
 * the argument overrides the receiver's value.
 */
@file:JvmName("JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBackKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

public fun JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack?.mergeWith(
    other: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack
): JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack {
    // A null receiver returns other unchanged, so any null fields in other stay null.
    if (this == null) {
        return other
    }

    // For example, a receiver with delay 20000 and an other with enabled true and delay null gives
    // enabled true and delay 20000.
    return JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack(
        enabled = other.enabled ?: this.enabled,
        delayInMilliseconds = other.delayInMilliseconds ?: this.delayInMilliseconds,
        bufferingValidationDurationInMilliseconds = other.bufferingValidationDurationInMilliseconds ?: this.bufferingValidationDurationInMilliseconds,
        seekingDurationInMilliseconds = other.seekingDurationInMilliseconds ?: this.seekingDurationInMilliseconds,
    )
}
