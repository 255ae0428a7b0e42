package com.evtara.media.news.android.ui.tabbar

import com.evtara.media.news.viewmodel.main.tabbar.TabBarContent
import com.evtara.media.news.viewmodel.main.tabbar.TabBarContentImpl
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.dralanor.trikot.kword.KWord
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The tab bar of the previews: every tab, the first selected, connected.
 */
internal object TabBarMocks {
    val bottomTabBarContent: TabBarContent
        get() = TabBarContentImpl(
            coroutineScope = MainScope(),
            i18N = KWord,
            isConnected = flowOf(true),
            tabList = NewsMainTab.entries,
            selectedTab = MutableStateFlow(NewsMainTab.HOME),
            tabSelectedAction = {},
        )
}
