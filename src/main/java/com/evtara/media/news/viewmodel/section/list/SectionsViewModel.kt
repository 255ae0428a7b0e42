/*
 * Declares the sections tab's view model, tied to the SECTIONS main tab through the tab bar
 * navigation manager, refreshable, and exposing screen state as a StateFlow.
 */
package com.evtara.media.news.viewmodel.section.list

import com.evtara.media.news.viewmodel.common.BaseMainTabViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import kotlinx.coroutines.flow.StateFlow

abstract class SectionsViewModel(
    tabBarNavigationManager: TabBarNavigationManager
) : BaseMainTabViewModel(NewsMainTab.SECTIONS, tabBarNavigationManager), Refreshable {

    abstract val sections: StateFlow<SectionsContent>
}
