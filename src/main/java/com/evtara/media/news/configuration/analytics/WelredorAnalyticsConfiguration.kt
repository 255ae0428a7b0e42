/*
 * Holds settings for a second analytics provider: a project id and an API key, plus the shared
 * enabled flag, which defaults to false.
 */
package com.evtara.media.news.configuration.analytics

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class WelredorAnalyticsConfiguration(
    override val enabled: Boolean = false,
    val projectId: String = "",
    val apiKey: String = "",
) : ProviderAnalyticsConfiguration
