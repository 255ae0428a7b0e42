/*
 * Holds the ordered list of navigation tabs, which decodes as empty when absent.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class NavigationConfiguration(
    val tabs: List<NavigationTabConfiguration> = emptyList(),
)
