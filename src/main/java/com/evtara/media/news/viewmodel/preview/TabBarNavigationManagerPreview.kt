/*
 * Implements the tab bar navigation manager with no effect. Both tab flows are empty and complete
 * at once, and both notify methods ignore their tab, so a collector never receives a tab.
 */
package com.evtara.media.news.viewmodel.preview

import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class TabBarNavigationManagerPreview : TabBarNavigationManager {
    private val selectedTabTappedFlow = flowOf<NewsMainTab>()
    private val selectedTabResetFlow = flowOf<NewsMainTab>()

    override val selectedTabReset: Flow<NewsMainTab>
        get() = selectedTabResetFlow

    override val selectedTabTapped: Flow<NewsMainTab>
        get() = selectedTabTappedFlow

    /**
     * Calling this emits nothing, because the exposed flow is a fixed empty flowOf.
     */
    override fun selectedTabReset(tab: NewsMainTab) {
    }

    override fun selectedTabTapped(tab: NewsMainTab) {
    }
}
