/*
 * Holds settings for one analytics provider, with a default for every field, so a configuration
 * built with no arguments has enabled set to false.
 */
package com.evtara.media.news.configuration.analytics

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class MParticleAnalyticsConfiguration(
    override val enabled: Boolean = false,
    val key: String = "",
    val secret: String = "",
    val dataPlanVersion: Int = 0,
    val dataPlanId: String = "",
) : ProviderAnalyticsConfiguration
