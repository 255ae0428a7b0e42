/*
 * Holds the welcome onboarding settings; both fields have defaults, so an empty configuration is
 * disabled with no items.
 */
package com.evtara.media.news.configuration.onboarding

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class WelcomeConfiguration(
    val isEnabled: Boolean = false,
    val config: List<WelcomeItemConfiguration> = emptyList()
)
