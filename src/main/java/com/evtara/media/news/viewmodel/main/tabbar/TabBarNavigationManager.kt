package com.evtara.media.news.viewmodel.main.tabbar

import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import kotlinx.coroutines.flow.Flow

/**
 * Passes tab taps and resets from whoever reports them to whoever observes the matching flow.
 */
interface TabBarNavigationManager {

    /**
     * Notification that a tab has been reset
     */
    fun selectedTabReset(tab: NewsMainTab)

    /**
     * Notification that a tab has been tapped
     */
    fun selectedTabTapped(tab: NewsMainTab)

    /**
     * Flow notifying tab tap
     */
    val selectedTabTapped: Flow<NewsMainTab?>

    /**
     * Flow notifying reset has been called
     */
    val selectedTabReset: Flow<NewsMainTab?>
}
