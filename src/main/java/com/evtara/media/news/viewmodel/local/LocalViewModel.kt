/*
 * Defines the local main tab view model. It is registered under NewsMainTab.LOCAL through the tab
 * bar manager and can be refreshed.
 */
package com.evtara.media.news.viewmodel.local

import com.evtara.media.news.viewmodel.common.BaseMainTabViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import kotlinx.coroutines.flow.StateFlow

abstract class LocalViewModel(
    tabBarNavigationManager: TabBarNavigationManager,
) : BaseMainTabViewModel(NewsMainTab.LOCAL, tabBarNavigationManager), Refreshable {

    abstract val pages: StateFlow<List<LocalPageFeedCollectionContent>>

    /**
     * The index is only exposed read-only; every change goes through setSelectedLocalSectionIndex,
     * so implementations decide how it is checked.
     */
    abstract val selectedLocalSectionIndex: StateFlow<Int>
    abstract fun setSelectedLocalSectionIndex(index: Int)
}
