package com.evtara.media.news.viewmodel.navigation

import com.evtara.media.news.usecase.InterstitialAdsStateUseCase

/**
 * Creates a ShowInterstitialAd navigation action.
 *
 * @param adUnit The ad unit for the interstitial ad.
 * @param navigationManager Used to show the ad only when navigation is at its root.
 * @param interstitialAdsStateUseCase Used to record the time an ad was last shown.
 * @return A configured ShowInterstitialAd navigation action.
 */
fun NewsNavigationAction.Companion.ShowInterstitialAd(
    adUnit: String,
    navigationManager: NewsNavigationManager,
    interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
) = NewsNavigationAction.ShowInterstitialAd(
    adUnit = adUnit,
    shouldShowAd = navigationManager::isAtRoot,
    onAdShown = { interstitialAdsStateUseCase.setLastInterstitialAdShownTime() },
)
