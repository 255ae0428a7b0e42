/*
 * Decides whether an interstitial ad should be shown for a main tab or for the splash screen, and
 * which ad unit it uses. Both public entry points find the section's interstitial configuration
 * and hand it to resolveInterstitial. That method suspends until analytics is initialized, then
 * reads the stored ad state and applies gates in order: configuration present, section enabled,
 * delay elapsed, more than one cold launch. Custom rules then pick a counter, and the counters of
 * the chosen branch are reset in the shared state store.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.news.configuration.InterstitialSectionConfiguration
import com.evtara.media.news.configuration.getTabConfiguration
import com.evtara.media.news.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.news.model.InterstitialAdsStateData
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.InterstitialViewData
import com.evtara.media.news.viewmodel.navigation.NewsMainTab

import kotlinx.coroutines.flow.first

import kotlin.time.Clock
import kotlin.time.Instant

import org.koin.core.annotation.Factory

@Factory
internal class GetInterstitialUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    private val analyticsProvider: WelredorAnalyticsProvider
): GetInterstitialUseCase {

    private suspend fun resolveInterstitial(interstitialSectionConfiguration: InterstitialSectionConfiguration): InterstitialViewData {
        // Wait until the analytics provider reports it is initialized
        analyticsProvider.initialized.first { it }

        // The state is read once, so every check below uses this snapshot even after counters are
        // reset.
        val state = interstitialAdsStateUseCase.getState()
        val currentConfiguration = configurationUseCase.currentConfiguration ?: return InterstitialViewData.None
        val advertisementConfiguration = currentConfiguration.advertisement ?: return InterstitialViewData.None

        if (!interstitialSectionConfiguration.enabled) {
            return InterstitialViewData.None
        }

        if (!isDelayElapsed(state, advertisementConfiguration)) {
            return InterstitialViewData.None
        }

        // The first cold launch never shows an ad: a count of 1 returns None, and 2 continues.
        if (!(state.numberOfColdLaunches > 1)) {
            return InterstitialViewData.None
        }

        // The ad unit is the AdMob base ID with the section suffix appended, built only when an ad
        // is actually returned.
        val displayInterstitial = {  InterstitialViewData.Display(advertisementConfiguration.adMob.adUnitID + interstitialSectionConfiguration.adUnitSuffix)}

        // Without custom rules, every call that passes the gates above displays an ad.
        val customRules = advertisementConfiguration.interstitial.customRules
            ?: return displayInterstitial.invoke()

        // Branches are tested in order, so the article count wins over the video count, and either
        // branch resets both counts. For example, with a threshold of 3 and 3 articles opened, an
        // ad is shown and both counts go back to zero.
        return when {
            state.numberOfArticlesOpened >= customRules.numberOfArticlesOpened -> {
                interstitialAdsStateUseCase.resetArticleOpenedCount()
                interstitialAdsStateUseCase.resetVideoViewedCount()
                displayInterstitial.invoke()
            }
            state.numberOfVideosViewed >= customRules.numberOfVideosViewed -> {
                interstitialAdsStateUseCase.resetVideoViewedCount()
                interstitialAdsStateUseCase.resetArticleOpenedCount()
                displayInterstitial.invoke()
            }
            // Reached only when neither count threshold is met. With a 60-second rule, 45 seconds
            // returns None and 60 seconds falls through to display, resetting only the time
            // counter.
            state.secondsSpentInsideVideoOrLive < customRules.timeSpentInsideVideoOrLiveInSeconds -> {
                 InterstitialViewData.None
            }
            else -> {
                interstitialAdsStateUseCase.resetTimeSpentInsideVideo()
                displayInterstitial.invoke()
            }
        }
    }

    private fun isDelayElapsed(
        stateData: InterstitialAdsStateData,
        advertisementConfiguration: AdvertisementConfiguration
    ): Boolean {
        val minimumDelayBetweenAds = advertisementConfiguration.interstitial.minimumDelayBetweenAdsInSeconds
        val lastInterstitialDate = stateData.lastInterstitialDateEpoch
            ?.let { epochMillis -> Instant.fromEpochMilliseconds(epochMillis) }
        // The current time is cut to millisecond precision to match the stored epoch milliseconds.
        val nowDate = Instant.fromEpochMilliseconds(Clock.System.now().toEpochMilliseconds())

        // A missing previous date always passes. Otherwise the whole elapsed seconds must be
        // strictly greater, so with a 30-second delay, 30 elapsed seconds fails and 31 passes.
        return lastInterstitialDate == null || (nowDate - lastInterstitialDate).inWholeSeconds > minimumDelayBetweenAds
    }

    /**
     * A null at any step of the navigation chain yields None without waiting for analytics.
     */
    override suspend fun getInterstitial(tab: NewsMainTab): InterstitialViewData {
        return configurationUseCase.currentConfiguration
            ?.navigation
            ?.getTabConfiguration(tab)
            ?.interstitial
            ?.let { resolveInterstitial(it) }
            ?: InterstitialViewData.None
    }

    /**
     * This follows the same path as the tab lookup, but reads the splash section's interstitial
     * configuration.
     */
    override suspend fun getInterstitialFromSplash() =
        configurationUseCase.currentConfiguration?.splash?.interstitial
            ?.let { resolveInterstitial(it) }
            ?: InterstitialViewData.None
}
