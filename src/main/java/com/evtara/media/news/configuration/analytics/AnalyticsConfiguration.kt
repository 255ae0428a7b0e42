/*
 * Holds the analytics settings in four sections, each defaulting to its own configuration, so a
 * missing section still yields a value.
 */
package com.evtara.media.news.configuration.analytics

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * The generated kotlinx serializer is also what the override serializer's serialize method uses.
 */
@OverrideSerializer
@Serializable
data class AnalyticsConfiguration(
    val mParticle: MParticleAnalyticsConfiguration = MParticleAnalyticsConfiguration(),
    val chartbeat: ChartbeatAnalyticsConfiguration = ChartbeatAnalyticsConfiguration(),
    val comscore: ComscoreAnalyticsConfiguration = ComscoreAnalyticsConfiguration(),
    val welredor: WelredorAnalyticsConfiguration = WelredorAnalyticsConfiguration()
)
