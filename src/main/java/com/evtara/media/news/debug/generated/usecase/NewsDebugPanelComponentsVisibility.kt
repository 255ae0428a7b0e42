package com.evtara.media.news.debug.generated.usecase

/**
 * Visibility of each debug panel component; every component is shown by default.
 */
data class NewsDebugPanelComponentsVisibility(
    val environment: Boolean = true,
    val overrideConfigNumber: Boolean = true,
    val autoPlayEnabled: Boolean = true,
    val optin: Boolean = true,
    val testCrash: Boolean = true,
    val fullscreenPlayerVod: Boolean = true,
    val fullscreenPlayerLive: Boolean = true,
    val launchPelnevelPermissions: Boolean = true,
    val smartId: Boolean = true,
    val pushToken: Boolean = true,
    val inAppRatingStatus: Boolean = true,
    val showNativeInAppRating: Boolean = true,
    val interstitialAdsState: Boolean = true,
    val showAds: Boolean = true,
    val useTestAds: Boolean = true,
    val resetOnboarding: Boolean = true,
    val reset: Boolean = true,
    val restartApp: Boolean = true
)
