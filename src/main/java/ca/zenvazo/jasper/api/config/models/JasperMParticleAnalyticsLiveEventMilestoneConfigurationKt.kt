/*
 * Overlays one config onto another field by field: each non-null field of other wins, and each
 * null one falls back to the receiver's value.
 */
package ca.zenvazo.jasper.api.config.models

public fun JasperMParticleAnalyticsLiveEventMilestoneConfiguration?.mergeWith(
    other: JasperMParticleAnalyticsLiveEventMilestoneConfiguration,
): JasperMParticleAnalyticsLiveEventMilestoneConfiguration {
    // A null receiver returns other itself, not a copy.
    val liveEventMilestoneConfiguration = this ?: return other

    return JasperMParticleAnalyticsLiveEventMilestoneConfiguration(
        enabled = other.enabled ?: liveEventMilestoneConfiguration.enabled,
        initialIntervalsInMinutes = other.initialIntervalsInMinutes ?: liveEventMilestoneConfiguration.initialIntervalsInMinutes,
        recurringIntervalInMinutes = other.recurringIntervalInMinutes ?: liveEventMilestoneConfiguration.recurringIntervalInMinutes,
    )
}
