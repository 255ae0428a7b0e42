/*
 * Splash settings holding one interstitial section, which defaults to that section's default
 * instance.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class SplashConfiguration(
    val interstitial: InterstitialSectionConfiguration = InterstitialSectionConfiguration(),
)
