package com.evtara.media.news.viewmodel.main.tabbar

import com.evtara.media.news.viewmodel.lottie.LottieToggleButton
import kotlinx.coroutines.flow.StateFlow

/**
 * View model holding the information required to be displayed in the tab bar of the main view
 */
interface TabBarContent {
    /**
     * List containing the [LottieToggleButton] for each tab
     */
    val tabList: List<LottieToggleButton>

    /**
     * Banner indicating no internet connection. If not null, no internet connection,
     * otherwise internet connection.
     */
    val noInternetConnectionBanner: StateFlow<NoInternetBannerContent?>
}
