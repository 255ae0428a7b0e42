/*
 * Serializable record of interstitial counters plus an optional epoch for the last interstitial.
 */
package com.evtara.media.news.model

import kotlinx.serialization.Serializable

@Serializable
data class InterstitialAdsStateData(
    val lastInterstitialDateEpoch: Long?,
    val numberOfColdLaunches: Long,
    val numberOfArticlesOpened: Int,
    val secondsSpentInsideVideoOrLive: Long,
    val numberOfVideosViewed: Int
) {
    companion object {
        /**
         * Starting value: no interstitial date yet and every counter at zero.
         */
        val default = InterstitialAdsStateData(null, 0L, 0, 0L, 0)
    }
}
