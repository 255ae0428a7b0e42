package com.evtara.media.news.analytics.receiver

import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.news.repository.ContentReadStatusRepository
import com.evtara.media.news.usecase.IncreaseVideoOrArticleOpenUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import kotlin.time.Duration

/**
 * The app's own use of the events: an article shown in full counts as read and as an open for the
 * in-app rating and the interstitial ads, a video shown and the time spent in videos count for
 * the interstitial ads.
 */
internal class NewsAnalyticsReceiver(
    private val contentReadStatusRepository: ContentReadStatusRepository,
    private val interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    private val increaseVideoOrArticleOpenUseCase: IncreaseVideoOrArticleOpenUseCase,
) : AnalyticsReceiver {
    override fun onContentShown(analyticsContext: AcAnalyticsContext) {
        // A preview (an article shown in a feed, not in full) counts for none of these.
        if (analyticsContext !is AcAnalyticsContext.ArticleContext || analyticsContext.isPreview == true) return
        contentReadStatusRepository.markArticleAsRead(analyticsContext.id)
        interstitialAdsStateUseCase.incrementArticleOpened(analyticsContext.id)
        increaseVideoOrArticleOpenUseCase.increaseVideoOrArticleOpen()
    }

    override fun onVideoShown(videoId: String) {
        interstitialAdsStateUseCase.incrementVideoViewed(videoId)
    }

    override fun increaseTimeSpentInsideVideo(increment: Duration) {
        interstitialAdsStateUseCase.incrementTimeSpentInsideVideo(increment)
    }
}
