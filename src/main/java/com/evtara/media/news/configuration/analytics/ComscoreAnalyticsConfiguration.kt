/*
 * Holds Comscore settings; every field has a default, so a no-argument instance is disabled with
 * an empty publisherId.
 */
package com.evtara.media.news.configuration.analytics

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class ComscoreAnalyticsConfiguration(
    override val enabled: Boolean = false,
    val publisherId: String = "",
) : ProviderAnalyticsConfiguration
