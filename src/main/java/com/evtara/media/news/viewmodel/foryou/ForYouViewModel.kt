/*
 * Base for the For You tab's view model: it binds to NewsMainTab.FOR_YOU, implements Refreshable,
 * and leaves subclasses to publish the list of ForYouItem entries.
 */
package com.evtara.media.news.viewmodel.foryou

import com.evtara.media.news.viewmodel.common.BaseMainTabViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import kotlinx.coroutines.flow.StateFlow

abstract class ForYouViewModel(
    tabBarNavigationManager: TabBarNavigationManager,
) : BaseMainTabViewModel(NewsMainTab.FOR_YOU, tabBarNavigationManager), Refreshable {

    abstract val items: StateFlow<List<ForYouItem>>
}
