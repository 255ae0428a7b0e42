/*
 * Holds Chartbeat settings; every field has a default, so a no-argument instance is disabled with
 * empty identifiers.
 */
package com.evtara.media.news.configuration.analytics

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class ChartbeatAnalyticsConfiguration(
    override val enabled: Boolean = false,
    val accountId: String = "",
    val domain: String = "",
) : ProviderAnalyticsConfiguration
