/*
 * Holds one navigation tab's id and interstitial settings, with defaults the override serializer
 * falls back on.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class NavigationTabConfiguration(
    val id: String = "",
    val interstitial: InterstitialSectionConfiguration = InterstitialSectionConfiguration()
)
