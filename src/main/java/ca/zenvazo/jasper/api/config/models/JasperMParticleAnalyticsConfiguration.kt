/*
 * Serializable mParticle analytics settings: an enabled flag plus nested pulse and live-event
 * milestone sections, each optional.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperMParticleAnalyticsConfiguration(
    val enabled: Boolean? = null,
    val pulse: JasperMParticleAnalyticsPulseConfiguration? = null,
    val liveEventMilestone: JasperMParticleAnalyticsLiveEventMilestoneConfiguration? = null,
)
