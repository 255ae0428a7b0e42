@file:JvmName("JasperMParticleAnalyticsPulseConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Returns a merged version of `this` [JasperMParticleAnalyticsPulseConfiguration] in which the set properties of
 * [other] take precedence and the properties of `this` fill in those [other] leaves unset.
 */
public fun JasperMParticleAnalyticsPulseConfiguration?.mergeWith(other: JasperMParticleAnalyticsPulseConfiguration): JasperMParticleAnalyticsPulseConfiguration {
    // A null receiver returns other itself, with nothing merged.
    val thisPulse = this ?: return other
    val otherPulse = other

    // Null in other means unset, so other can never clear a value. For example, this(enabled=true,
    // ads=5) merged with other(enabled=false, ads=null) gives enabled=false, ads=5.
    return JasperMParticleAnalyticsPulseConfiguration(
        enabled = otherPulse.enabled ?: thisPulse.enabled,
        frequencyDuringAdsInSeconds = otherPulse.frequencyDuringAdsInSeconds ?: thisPulse.frequencyDuringAdsInSeconds,
        frequencyDuringPlaybackInSeconds = otherPulse.frequencyDuringPlaybackInSeconds ?: thisPulse.frequencyDuringPlaybackInSeconds,
    )
}
