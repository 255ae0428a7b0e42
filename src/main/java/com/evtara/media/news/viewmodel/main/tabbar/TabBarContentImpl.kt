/*
 * Builds the tab bar's state from connectivity and the selected tab. A false value from
 * isConnected produces a localized no-internet banner and a true value clears it. Each tab becomes
 * a toggle button whose selected flag is derived from selectedTab. Taps are only handed to
 * tabSelectedAction, so the highlighted button changes only when the caller updates selectedTab.
 */
package com.evtara.media.news.viewmodel.main.tabbar

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.lottie.LottieToggleButton
import com.evtara.media.news.viewmodel.lottie.LottieToggleButtonImpl
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.resource.LottieComposition
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Implementation used to get the values for the [TabBarContent]
 */
class TabBarContentImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    isConnected: Flow<Boolean>,
    tabList: List<NewsMainTab>,
    selectedTab: StateFlow<NewsMainTab>,
    private val tabSelectedAction: (NewsMainTab) -> Unit
) : TabBarContent {

    /**
     * The initial value is null, so no banner shows until isConnected emits false.
     */
    override val noInternetConnectionBanner = isConnected.map {
        if (it)
            null
        else {
            NoInternetBannerContent(
                i18N.get(KWordTranslation.INTERNET_CONNECTION_ERROR),
                NewsImageResource.NO_INTERNET_ICON
            )
        }
    }.eagerlyStateIn(coroutineScope, null)

    /**
     * Each button compares its own tab with selectedTab by equality, so a single update to
     * selectedTab refreshes the flag on every button.
     */
    override val tabList: List<LottieToggleButton> = tabList.map {
        LottieToggleButtonImpl(
            it.value,
            LottieComposition.Local(it.lottieImageResource),
            selectedTab.mapToStateFlowEagerly(coroutineScope) { tab ->
                tab == it
            },
            { tabSelectedAction(it) }
        )
    }
}
