package ca.zenvazo.jasper.api.config.models

/**
 * Extension function that allows us to merge any [JasperMParticleAnalyticsConfiguration] object with another.
 * More often than not, a general configuration will be available and we just need to override the properties we need.
 *
 * @param other object either containing only properties with non-null value or containing new values for properties that need to be changes.
 *
 * @return an updated instance of [JasperMParticleAnalyticsConfiguration] with values from the [other] parameter.
 */
fun JasperMParticleAnalyticsConfiguration?.mergeWith(other: JasperMParticleAnalyticsConfiguration): JasperMParticleAnalyticsConfiguration =
    this?.let {
        // An explicit false in other still overrides, since only null falls through. Nested
        // sections are merged when both sides have one, and the side that has one is kept when the
        // other lacks it.
        JasperMParticleAnalyticsConfiguration(
            enabled = other.enabled ?: it.enabled,
            pulse = other.pulse?.let { otherPulse -> it.pulse?.mergeWith(otherPulse) ?: otherPulse } ?: it.pulse,
            liveEventMilestone = other.liveEventMilestone?.let { otherLiveEventMilestone ->
                it.liveEventMilestone?.mergeWith(otherLiveEventMilestone) ?: otherLiveEventMilestone
            } ?: it.liveEventMilestone
        )
    } ?: other
