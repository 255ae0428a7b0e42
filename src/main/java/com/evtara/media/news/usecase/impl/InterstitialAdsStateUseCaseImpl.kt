/*
 * Tracks interstitial ad counters: cold launches, articles opened, videos viewed, seconds spent
 * inside video or live, and when the last interstitial was shown. Every change goes through
 * updateState, which loads the stored record, applies one copy-based transform and saves the
 * result. Calls therefore see each other's effects only through storage. getStateStatus combines
 * the configuration flow with the stored state flow into a text summary that sets each counter
 * against its configured value.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.InterstitialAdsStateData
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Factory

@Factory
internal class InterstitialAdsStateUseCaseImpl(
    private val storageRepository: StorageRepository,
    private val configurationRepository: ConfigurationRepository,
) : InterstitialAdsStateUseCase {
    /**
     * Reads storage directly with no local cache, so each call sees the latest saved record.
     */
    private fun loadState(): InterstitialAdsStateData {
        return storageRepository.interstitialAdsStateData
    }

    override fun getState(): InterstitialAdsStateData = loadState()

    /**
     * Re-emits whenever the configuration or the stored state changes. A missing configuration or
     * interstitial section yields an error line instead of the summary.
     */
    override fun getStateStatus(): Flow<String> = combine(
            configurationRepository.configuration,
            storageRepository.interstitialAdsStateDataFlow,
        ) { configuration, state ->
            val interstitialConfig = configuration?.advertisement?.interstitial
                ?: return@combine "Error: Configuration not found"

            // The leading newline and the equal 12-space indents are stripped by trimIndent, which
            // drops the blank first and last lines and the common indentation.
            buildString {
                append("\n")
                val timestampNow = Clock.System.now()
                append("            Cold launches: ${state.numberOfColdLaunches}\n")
                // When customRules is absent, the limit prints as null, as in "Articles opened:
                // 2/null".
                append("            Articles opened: ${state.numberOfArticlesOpened}/${interstitialConfig.customRules?.numberOfArticlesOpened}\n")
                append("            Videos viewed: ${state.numberOfVideosViewed}/${interstitialConfig.customRules?.numberOfVideosViewed}\n")
                append("            Time spent inside video/live: ${state.secondsSpentInsideVideoOrLive}/${interstitialConfig.customRules?.timeSpentInsideVideoOrLiveInSeconds}\n")
                // The elapsed time is a Duration printed in its own format, followed by the
                // configured delay in seconds. With no recorded show, epoch 0 is used, so the
                // elapsed time runs from the Unix epoch.
                append("            Last interstitial ad shown: ${timestampNow - Instant.fromEpochMilliseconds(state.lastInterstitialDateEpoch ?: 0L)}/${interstitialConfig.minimumDelayBetweenAdsInSeconds} seconds\n")
            }.trimIndent()
        }

    /**
     * Every public mutator funnels through here: load, apply the block, save. The block receives
     * the stored record and returns the one to persist.
     */
    private fun updateState(updateBlock: (InterstitialAdsStateData) -> InterstitialAdsStateData) {
        saveState(updateBlock(loadState()))
    }

    private fun saveState(state: InterstitialAdsStateData) {
        storageRepository.interstitialAdsStateData = state
    }

    @OptIn(ExperimentalTime::class)
    private fun InterstitialAdsStateData.recordLastInterstitialShown() = copy(lastInterstitialDateEpoch = Clock.System.now().toEpochMilliseconds())

    /**
     * Only whole seconds are added, so an increment of 1.9 seconds adds 1 and the fraction is
     * dropped on each call.
     */
    @OptIn(ExperimentalTime::class)
    private fun InterstitialAdsStateData.addTimeSpentInsideVideo(increment: Duration) =
        copy(
            secondsSpentInsideVideoOrLive = this.secondsSpentInsideVideoOrLive + increment.inWholeSeconds,
        )

    private fun InterstitialAdsStateData.incrementColdLaunchCount() = copy(numberOfColdLaunches = this.numberOfColdLaunches + 1)

    private fun InterstitialAdsStateData.incrementArticleOpenedState() = copy(numberOfArticlesOpened = this.numberOfArticlesOpened + 1)

    private fun InterstitialAdsStateData.incrementVideoViewedState() = copy(numberOfVideosViewed = this.numberOfVideosViewed + 1)

    /**
     * Each reset zeroes one counter only. Nothing in this class resets cold launches or the last
     * shown time.
     */
    private fun InterstitialAdsStateData.resetArticleOpenedState() = copy(numberOfArticlesOpened = 0)

    private fun InterstitialAdsStateData.resetVideoViewedState() = copy(numberOfVideosViewed = 0)

    /**
     * articleId is not used, so opening the same article twice counts two. incrementVideoViewed
     * likewise ignores videoId.
     */
    override fun incrementArticleOpened(articleId: String) {
        updateState { it.incrementArticleOpenedState() }
    }

    override fun incrementColdLaunches() {
        updateState { it.incrementColdLaunchCount() }
    }

    @OptIn(ExperimentalTime::class)
    override fun incrementTimeSpentInsideVideo(increment: Duration) {
        updateState { it.addTimeSpentInsideVideo(increment) }
    }

    override fun incrementVideoViewed(videoId: String) {
        updateState { it.incrementVideoViewedState() }
    }

    private fun InterstitialAdsStateData.resetTimeSpentState() = copy(secondsSpentInsideVideoOrLive = 0)

    override fun resetArticleOpenedCount() {
        updateState { it.resetArticleOpenedState() }
    }

    override fun resetTimeSpentInsideVideo() {
        updateState { it.resetTimeSpentState() }
    }

    override fun resetVideoViewedCount() {
        updateState { it.resetVideoViewedState() }
    }

    /**
     * Stores the current time in epoch milliseconds, which getStateStatus subtracts from now to
     * report the time since the last interstitial.
     */
    override fun setLastInterstitialAdShownTime() {
        updateState { it.recordLastInterstitialShown() }
    }
}
