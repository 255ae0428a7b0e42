/*
 * Joins the base debug panel use case with the repository's settings and declares createViewData,
 * which turns the panel's inputs into a stream of view data.
 */
package com.evtara.media.news.debug.generated.usecase

import com.evtara.media.news.debug.generated.repository.NewsDebugPanelRepository
import com.dralanor.debugpanel.config.DebugPanelPickerItem
import com.dralanor.debugpanel.usecase.DebugPanelUseCase
import com.dralanor.debugpanel.usecase.DebugPanelViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface NewsDebugPanelUseCase : DebugPanelUseCase, NewsDebugPanelRepository {
    /**
     * The inputs are of three kinds: initial values for the five settings the repository stores,
     * Flow<String> sources for entries such as smartId and pushToken, and lambdas for actions such
     * as testCrash and restartApp. If componentsVisibility is omitted, it is a flow emitting one
     * default NewsDebugPanelComponentsVisibility, whose fields are all true, so every component is
     * visible.
     */
    fun createViewData(
        initialEnvironment: String?,
        initialOverrideConfigNumber: String,
        initialShowNativeInAppRating: Boolean,
        initialShowAds: Boolean,
        initialUseTestAds: Boolean,
        environment: List<DebugPanelPickerItem>,
        autoPlayEnabled: Flow<String>,
        optin: () -> Unit,
        testCrash: () -> Unit,
        fullscreenPlayerVod: () -> Unit,
        fullscreenPlayerLive: () -> Unit,
        launchPelnevelPermissions: () -> Unit,
        smartId: Flow<String>,
        pushToken: Flow<String>,
        inAppRatingStatus: Flow<String>,
        interstitialAdsState: Flow<String>,
        resetOnboarding: () -> Unit,
        reset: () -> Unit,
        restartApp: () -> Unit,
        componentsVisibility: Flow<NewsDebugPanelComponentsVisibility> = flowOf(NewsDebugPanelComponentsVisibility()),
    ): Flow<DebugPanelViewData>
}
