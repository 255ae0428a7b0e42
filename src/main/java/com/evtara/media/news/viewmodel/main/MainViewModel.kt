/*
 * Declares what the main news screen's view model exposes: the tab list, the selected tab and an
 * optional toast as observable state, plus the tab bar content and the coroutine scope and
 * navigation manager it was built with. The companion's parameters bundles the two runtime values
 * that the implementation receives as injected parameters, so callers can pass them to Koin.
 */
package com.evtara.media.news.viewmodel.main

import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.main.tabbar.TabBarContent
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

interface MainViewModel {
    val tabBarNavigationManager: TabBarNavigationManager
    val selectedTab: StateFlow<NewsMainTab>
    val tabBarContent: TabBarContent
    val toast: StateFlow<ToastContent?>

    val coroutineScope: CoroutineScope
    val navigationManager: NewsNavigationManager

    /**
     * With goToRoot set, the implementation also pops navigation to its root. By default it only
     * switches the selected tab.
     */
    fun selectTab(
        tab: NewsMainTab,
        goToRoot: Boolean = false,
    )

    val tabList: List<NewsMainTab>

    companion object {
        fun parameters(
            coroutineScope: CoroutineScope,
            navigationManager: NewsNavigationManager,
        ): ParametersHolder = parametersOf(
            coroutineScope,
            navigationManager,
        )
    }
}
