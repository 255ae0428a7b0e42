/*
 * Base view model for a feed tab. It resolves a FeedViewModelFactory for the subclass's feedType
 * and drives that factory's auto-refresh from the view-model scope. The factory is cleared when
 * the view model is cleared.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.viewmodel.common.BaseMainTabViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.dralanor.pilot.viewmodel.getViewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class FeedContentViewModel(
    tab: NewsMainTab,
    tabBarNavigationManager: TabBarNavigationManager
) :
    BaseMainTabViewModel(tab = tab, tabBarNavigationManager = tabBarNavigationManager), Refreshable, KoinComponent {
    abstract override val navigationManager: NewsNavigationManager
    internal abstract val feedType: FeedType

    /**
     * Koin resolves this lazily, so the parameters lambda runs on first access, after the subclass
     * has set navigationManager.
     */
    private val factoryProvider: FeedViewModelFactoryProvider by inject {
        FeedViewModelFactoryProvider.parameters(
            coroutineScope = getViewModelScope(),
            navigationManager = navigationManager,
            analyticsContext = analyticsContext
        )
    }
    private var autoRefreshJob: Job? = null

    abstract val contents: FeedSystemContent

    /**
     * Created once on first access, when feedType can already be read from the subclass.
     */
    internal val feedFactory: FeedViewModelFactory by lazy { factoryProvider.provide(feedType = feedType) }

    fun startAutoRefresh(refreshOnStart: Boolean) {
        cancelAutoRefresh()
        // The previous job is cancelled first, so calls from here never leave two refresh loops
        // running at once.
        autoRefreshJob = getViewModelScope().launch {
            feedFactory.startAutoRefresh(refreshOnStart = refreshOnStart)
        }
    }

    fun cancelAutoRefresh() {
        autoRefreshJob?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        // Reading feedFactory here creates it through the lazy delegate if nothing has used it
        // yet.
        feedFactory.clear()
    }
}
