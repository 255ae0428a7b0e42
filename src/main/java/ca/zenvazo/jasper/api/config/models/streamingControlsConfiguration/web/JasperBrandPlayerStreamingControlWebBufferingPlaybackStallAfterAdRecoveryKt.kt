/*
 * Layers one configuration over another field by field, and the argument's non-null values win.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

fun JasperBrandPlayerStreamingControlWebBufferingPlaybackStallAfterAdRecovery?.mergeWith(
    other: JasperBrandPlayerStreamingControlWebBufferingPlaybackStallAfterAdRecovery,
): JasperBrandPlayerStreamingControlWebBufferingPlaybackStallAfterAdRecovery {
    // A null receiver returns other unchanged, even if its fields are null.
    this ?: return other
    // Example: receiver enabled=true, delay 5 merged with other enabled=false, delay null gives
    // enabled=false, delay 5.
    return JasperBrandPlayerStreamingControlWebBufferingPlaybackStallAfterAdRecovery(
        enabled = other.enabled ?: this.enabled,
        os = other.os ?: this.os,
        delayInMilliseconds = other.delayInMilliseconds ?: this.delayInMilliseconds,
        maximumNumberOfAttempts = other.maximumNumberOfAttempts ?: this.maximumNumberOfAttempts
    )
}
