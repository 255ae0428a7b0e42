package com.evtara.media.news.viewmodel.navigation

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.bootstrap.ZenvaZoApp
import com.evtara.media.news.configuration.optin.OptInConfiguration
import com.evtara.media.news.viewmodel.share.ShareNavigationData
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.evtara.media.utils.analytics.BmAnalyticsContext

/**
 * Represents different navigation actions that can be dispatched from the ViewModel layer.
 */
sealed interface NewsNavigationAction {
    /**
     * Kept empty so other files can add factory extensions that read like constructors.
     * NewsNavigationAction.ShowInterstitialAd(adUnit, navigationManager,
     * interstitialAdsStateUseCase) builds the data class of the same name: it shows the ad only
     * while navigation is at its root and records the time an ad was last shown. Calls resolve by
     * parameter list, so the constructor form still applies its defaults: show always, and do
     * nothing once shown. Several actions hold lambdas, which Kotlin compares by reference. Two
     * BduLogin, PromptAppRating or ShowInterstitialAd values built from separate lambda instances
     * are therefore never equal, even when their other fields match.
     */
    companion object Companion

    /**
     * Opens the system notification settings.
     */
    data object OpenSystemNotificationSettings : NewsNavigationAction

    /**
     * Performs the opt-in flow based on the provided opt-in configuration.
     *
     * @property optInConfiguration The opt-in configuration.
     * @property forceShow Whether to force show the opt-in flow.
     */
    data class PerformOptIn(
        val optInConfiguration: OptInConfiguration,
        val forceShow: Boolean = false
    ) : NewsNavigationAction

    /**
     * Navigation action to trigger BDU login flow with callbacks.
     *
     * @property navigationData Navigation data for the BDU login flow.
     * @property successCallback Optional UI-specific callback to be invoked when login succeeds.
     */
    data class BduLogin(
        val navigationData: BduLoginProvidersNavigationData,
        val successCallback: () -> Unit = {},
    ) : NewsNavigationAction

    /**
     * Navigation action to share content.
     *
     * @property shareNavigationData Navigation data for the share flow.
     * @property analyticsContext The context for analytics tracking.
     */
    data class Share(
        val shareNavigationData: ShareNavigationData,
        val analyticsContext: BmAnalyticsContext,
    ) : NewsNavigationAction

    /**
     * Navigation action to open an external browser with a URL.
     *
     * @property url The URL to open in the external browser.
     */
    data class OpenExternalBrowser(val url: String) : NewsNavigationAction

    /**
     * Navigation action to open the OneTrust privacy preference center.
     */
    data object OpenOneTrustPreferenceCenter : NewsNavigationAction

    /**
     * Navigation action to share the app.
     */
    data class ShareApp(val app: ZenvaZoApp) : NewsNavigationAction

    /**
     * Navigation action to restart the application.
     */
    data object RestartApplication : NewsNavigationAction

    /**
     * Navigation action to prompt the user to rate the app.
     */
    data class PromptAppRating(
        val successCallback: () -> Unit = {},
    ) : NewsNavigationAction

    /**
     * Navigation action to display an interstitial ad.
     *
     * @property adUnit The ad unit to display.
     */
    data class ShowInterstitialAd(
        val adUnit: String,
        val shouldShowAd: () -> Boolean = { true },
        val onAdShown: () -> Unit = {},
    ) : NewsNavigationAction

    /**
     * Navigation action to open a specified phone number.
     *
     * @property phoneNumber The phone number to open.
     */
    data class OpenPhoneNumber(val phoneNumber: String) : NewsNavigationAction

    /**
     * Navigation action to open the store page for a specific brand's application.
     *
     * @property brand The brand to retrieve store information for.
     */
    data class OpenStorePage(val brand: NewsBrand) : NewsNavigationAction

    /**
     * Navigation action to open an external application.
     *
     * @property app The ZenvaZoApp to open.
     */
    data class OpenExternalApp(val app: ZenvaZoApp) : NewsNavigationAction

    /**
     * Navigation action to open a map with a specified address.
     *
     * @property address The street address to display on the map.
     */
    data class OpenMap(val address: String) : NewsNavigationAction
}
