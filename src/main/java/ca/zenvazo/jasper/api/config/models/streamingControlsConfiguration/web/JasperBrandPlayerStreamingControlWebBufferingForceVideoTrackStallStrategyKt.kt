/*
 * Merges two force-video-track stall strategy configurations; each non-null field of the argument
 * wins, and the nested fallback strategies are merged with the fallback-level mergeWith.
 */
@file:JvmName("JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

public fun JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy?.mergeWith(
    other: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy
): JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy {
    // A null receiver returns other as is, without filling its fallback from DEFAULT.
    if (this == null) {
        return other
    }

    val enabled = other.enabled ?: this.enabled
    val os = other.os ?: this.os
    val delayInMilliseconds = other.delayInMilliseconds ?: this.delayInMilliseconds

    // If only other has a fallback, it is merged over DEFAULT, so its null fields become DEFAULT
    // values such as delay 20000; if other has none, the receiver's fallback is kept.
    val fallbackStrategy = other.fallbackStrategy?.let { otherFallBack ->
        this.fallbackStrategy?.mergeWith(otherFallBack)
            ?: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack.DEFAULT
                .mergeWith(otherFallBack)
    } ?: this.fallbackStrategy

    return JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy(
        enabled = enabled,
        os = os,
        delayInMilliseconds = delayInMilliseconds,
        fallbackStrategy = fallbackStrategy,
    )
}
