/*
 * Contract for interstitial ad bookkeeping: it counts videos viewed, articles opened, cold
 * launches and time inside video. Every counter except cold launches can be reset, and it also
 * records the last-shown time, a state snapshot and a status flow.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.InterstitialAdsStateData
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

interface InterstitialAdsStateUseCase {
    fun getStateStatus(): Flow<String>
    fun getState(): InterstitialAdsStateData
    fun incrementVideoViewed(videoId: String)
    fun incrementArticleOpened(articleId: String)
    fun incrementColdLaunches()
    fun incrementTimeSpentInsideVideo(increment: Duration)
    fun setLastInterstitialAdShownTime()
    fun resetTimeSpentInsideVideo()
    fun resetVideoViewedCount()
    fun resetArticleOpenedCount()
}
