package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * Interstitial section configuration
 */
@OverrideSerializer
@Serializable
data class InterstitialSectionConfiguration(
    /**
     * Is the interstitial enabled
     */
    val enabled: Boolean = false,
    /**
     * Ad unit suffix to use for the interstitial
     */
    val adUnitSuffix: String = ""
)
