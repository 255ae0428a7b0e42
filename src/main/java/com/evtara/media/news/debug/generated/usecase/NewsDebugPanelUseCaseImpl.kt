/*
 * Turns a stream of per-component visibility flags into debug panel view data for the news app,
 * emitting one DebugPanelViewData for each visibility value. The class extends the shared
 * DebugPanelUseCaseImpl and forwards every NewsDebugPanelRepository member to the injected
 * repository, which also supplies the stored picker, text field and toggle values. Callers pass
 * initial values, picker options, action lambdas and label flows into createViewData. The returned
 * flow builds a new list only when componentsVisibility emits, and it reads the repository's
 * current values at that moment. Items always keep the same fixed order, and hidden items are left
 * out rather than disabled.
 */
package com.evtara.media.news.debug.generated.usecase

import com.evtara.media.news.debug.generated.repository.NewsDebugPanelRepository
import com.dralanor.debugpanel.config.DebugPanelPickerItem
import com.dralanor.debugpanel.usecase.DebugPanelItemViewData
import com.dralanor.debugpanel.usecase.DebugPanelUseCaseImpl
import com.dralanor.debugpanel.usecase.DebugPanelViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The repository is held privately for the explicit reads in createViewData and is also the
 * delegate for the NewsDebugPanelRepository interface. Calls such as environment or
 * getCurrentToggleValue made on this object therefore reach the same instance. The class is open,
 * and createViewData is an override without final, so a subclass may override it again.
 */
open class NewsDebugPanelUseCaseImpl(
    private val repository: NewsDebugPanelRepository,
) : DebugPanelUseCaseImpl(), NewsDebugPanelUseCase, NewsDebugPanelRepository by repository {
    /**
     * Each entry uses a string key that matches its parameter name, plus a display title. A stored
     * value wins over an initial one: the repository getter's result is used unless it is null,
     * and only then does the initial argument apply. For example, a null stored showAds with
     * initialShowAds true yields a checked toggle. The trailing Boolean flow for each picker, text
     * field and toggle is true while the repository's matching flow holds a non-null value. takeIf
     * turns a hidden item into null and listOfNotNull drops it. If only testCrash and reset are
     * visible, the list has two items; if every flag is false, the list is empty.
     */
    override fun createViewData(
        initialEnvironment: String?,
        initialOverrideConfigNumber: kotlin.String,
        initialShowNativeInAppRating: Boolean,
        initialShowAds: Boolean,
        initialUseTestAds: Boolean,
        environment: List<DebugPanelPickerItem>,
        autoPlayEnabled: Flow<kotlin.String>,
        optin: () -> Unit,
        testCrash: () -> Unit,
        fullscreenPlayerVod: () -> Unit,
        fullscreenPlayerLive: () -> Unit,
        launchPelnevelPermissions: () -> Unit,
        smartId: Flow<kotlin.String>,
        pushToken: Flow<kotlin.String>,
        inAppRatingStatus: Flow<kotlin.String>,
        interstitialAdsState: Flow<kotlin.String>,
        resetOnboarding: () -> Unit,
        reset: () -> Unit,
        restartApp: () -> Unit,
        componentsVisibility: Flow<NewsDebugPanelComponentsVisibility>,
    ): Flow<DebugPanelViewData> {
        // Rebuilds the item list each time the visibility of the components changes
        return componentsVisibility.map { visibility ->
            DebugPanelViewData(
                listOfNotNull(
                    DebugPanelItemViewData.Picker(
                        "environment",
                        "Environment",
                        repository.getCurrentPickerValue("environment")
                            ?: initialEnvironment,
                        environment,
                        repository.environment.map { it != null },
                    ).takeIf { visibility.environment },
                    DebugPanelItemViewData.TextField(
                        "overrideConfigNumber",
                        "Override Config Number",
                        repository.getCurrentTextFieldValue("overrideConfigNumber")
                            ?: initialOverrideConfigNumber,
                        repository.overrideConfigNumber.map { it != null },
                    ).takeIf { visibility.overrideConfigNumber },
                    DebugPanelItemViewData.Label(
                        "autoPlayEnabled",
                        "autoPlayEnabled",
                        autoPlayEnabled,
                    ).takeIf { visibility.autoPlayEnabled },
                    DebugPanelItemViewData.Button(
                        "optin",
                        "Opt-in",
                        optin,
                    ).takeIf { visibility.optin },
                    DebugPanelItemViewData.Button(
                        "testCrash",
                        "Test crash",
                        testCrash,
                    ).takeIf { visibility.testCrash },
                    DebugPanelItemViewData.Button(
                        "fullscreenPlayerVod",
                        "Fullscreen Player (VOD)",
                        fullscreenPlayerVod,
                    ).takeIf { visibility.fullscreenPlayerVod },
                    DebugPanelItemViewData.Button(
                        "fullscreenPlayerLive",
                        "Fullscreen Player (Live)",
                        fullscreenPlayerLive,
                    ).takeIf { visibility.fullscreenPlayerLive },
                    DebugPanelItemViewData.Button(
                        "launchPelnevelPermissions",
                        "Launch Pelnevel Permissions",
                        launchPelnevelPermissions,
                    ).takeIf { visibility.launchPelnevelPermissions },
                    DebugPanelItemViewData.Label(
                        "smartId",
                        "Smart ID",
                        smartId,
                    ).takeIf { visibility.smartId },
                    DebugPanelItemViewData.Label(
                        "pushToken",
                        "Push Token",
                        pushToken,
                    ).takeIf { visibility.pushToken },
                    DebugPanelItemViewData.Label(
                        "inAppRatingStatus",
                        "In-App Rating",
                        inAppRatingStatus,
                    ).takeIf { visibility.inAppRatingStatus },
                    DebugPanelItemViewData.Toggle(
                        "showNativeInAppRating",
                        "Show Native In-App Rating",
                        repository.getCurrentToggleValue("showNativeInAppRating")
                            ?: initialShowNativeInAppRating,
                        repository.showNativeInAppRating.map { it != null },
                    ).takeIf { visibility.showNativeInAppRating },
                    DebugPanelItemViewData.Label(
                        "interstitialAdsState",
                        "Interstitial Ads State",
                        interstitialAdsState,
                    ).takeIf { visibility.interstitialAdsState },
                    DebugPanelItemViewData.Toggle(
                        "showAds",
                        "Show Ads",
                        repository.getCurrentToggleValue("showAds")
                            ?: initialShowAds,
                        repository.showAds.map { it != null },
                    ).takeIf { visibility.showAds },
                    DebugPanelItemViewData.Toggle(
                        "useTestAds",
                        "Use Test Ads",
                        repository.getCurrentToggleValue("useTestAds")
                            ?: initialUseTestAds,
                        repository.useTestAds.map { it != null },
                    ).takeIf { visibility.useTestAds },
                    DebugPanelItemViewData.Button(
                        "resetOnboarding",
                        "Reset Onboarding",
                        resetOnboarding,
                    ).takeIf { visibility.resetOnboarding },
                    DebugPanelItemViewData.Button(
                        "reset",
                        "Reset",
                        reset,
                    ).takeIf { visibility.reset },
                    DebugPanelItemViewData.Button(
                        "restartApp",
                        "Restart app",
                        restartApp,
                    ).takeIf { visibility.restartApp },
                )
            )
        }
    }
}
