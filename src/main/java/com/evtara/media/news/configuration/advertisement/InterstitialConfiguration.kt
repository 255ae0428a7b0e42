/*
 * Holds the interstitial ad settings and their defaults: a minimum delay in seconds between ads
 * and an optional set of custom rule thresholds.
 */
package com.evtara.media.news.configuration.advertisement

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class InterstitialConfiguration(
    val minimumDelayBetweenAdsInSeconds: Int = 60,
    val customRules: InterstitialCustomRules? = null
) {
    /**
     * Every threshold has a default, so the override serializer can fill in any field it gets no
     * value for.
     */
    @OverrideSerializer
    @Serializable
    data class InterstitialCustomRules(
        val numberOfArticlesOpened: Int = 4,
        val timeSpentInsideVideoOrLiveInSeconds: Int = 1200, // 20 min = 1200sec
        val numberOfVideosViewed: Int = 3
    )
}
