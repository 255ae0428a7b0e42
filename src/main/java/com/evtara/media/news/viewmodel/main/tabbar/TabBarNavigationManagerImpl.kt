/*
 * Relays tab tap and reset notifications to collectors through two shared flows. Calls never
 * suspend because tryEmit writes into a one-slot buffer.
 */
package com.evtara.media.news.viewmodel.main.tabbar

import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class TabBarNavigationManagerImpl: TabBarNavigationManager {

    /**
     * With DROP_OLDEST, a second tab sent before a slow collector reads replaces the first, so
     * only the newest pending tab is kept.
     */
    override val selectedTabTapped = MutableSharedFlow<NewsMainTab?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val selectedTabReset = MutableSharedFlow<NewsMainTab?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun selectedTabReset(tab: NewsMainTab) {
        selectedTabReset.tryEmit(tab)
    }

    override fun selectedTabTapped(tab: NewsMainTab) {
        selectedTabTapped.tryEmit(tab)
    }
}
