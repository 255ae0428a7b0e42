/*
 * Sets the contract for the home feed view model. It fixes the feed base class to the HOME tab and
 * makes subclasses expose a breaking-news banner flow, which holds null when there is nothing to
 * show.
 */
package com.evtara.media.news.viewmodel.home

import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageContent
import com.evtara.media.news.viewmodel.feed.FeedContentViewModel
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import kotlinx.coroutines.flow.StateFlow

abstract class HomeViewModel(
    tabBarNavigationManager: TabBarNavigationManager
) : FeedContentViewModel(NewsMainTab.HOME, tabBarNavigationManager) {
    abstract val breakingNewsMessage: StateFlow<BreakingNewsMessageContent?>
}
