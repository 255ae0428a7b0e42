/*
 * Interstitial ad state with no behaviour: every counter, reset and timestamp method discards its
 * input. Because nothing is recorded, the state read back never changes.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.InterstitialAdsStateData
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.time.Duration

class InterstitialAdsStateUseCasePreview : InterstitialAdsStateUseCase {
    override fun incrementColdLaunches() = Unit

    override fun incrementArticleOpened(articleId: String) = Unit
    override fun resetArticleOpenedCount() = Unit

    override fun incrementVideoViewed(videoId: String) = Unit
    override fun resetVideoViewedCount() = Unit

    override fun incrementTimeSpentInsideVideo(increment: Duration) = Unit

    override fun setLastInterstitialAdShownTime() = Unit

    override fun resetTimeSpentInsideVideo() = Unit

    /**
     * Always the default state, whatever was called before.
     */
    override fun getState(): InterstitialAdsStateData = InterstitialAdsStateData.default

    /**
     * Emits the default state's string once, then completes.
     */
    override fun getStateStatus(): Flow<String> = flowOf(InterstitialAdsStateData.default.toString())
}
