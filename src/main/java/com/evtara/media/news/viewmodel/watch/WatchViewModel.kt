/*
 * Declares the base view model for the Watch tab, tying the shared feed view model behaviour to
 * the WATCH tab.
 */
package com.evtara.media.news.viewmodel.watch

import com.evtara.media.news.viewmodel.feed.FeedContentViewModel
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab

abstract class WatchViewModel(
    tabBarNavigationManager: TabBarNavigationManager,
) : FeedContentViewModel(
    tab = NewsMainTab.WATCH,
    tabBarNavigationManager = tabBarNavigationManager
)
