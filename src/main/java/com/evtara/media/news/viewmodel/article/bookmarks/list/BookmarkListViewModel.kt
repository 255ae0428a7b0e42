/*
 * Declares what a bookmark list screen exposes: a state flow holding either empty or list content,
 * plus a top app bar, on top of a NewsViewModel built from the bookmark list route.
 */
package com.evtara.media.news.viewmodel.article.bookmarks.list

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class BookmarkListViewModel(route: NewsNavigationRoute.BookmarkList) : NewsViewModel(route) {

    abstract val content: StateFlow<BookmarkListContent>
    abstract val topAppBarContent: TopAppBarContent

    companion object {

        /**
         * Packs the navigation manager and route in the same order as the implementation's
         * injected constructor parameters.
         */
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.BookmarkList
        ): ParametersHolder = parametersOf(newsNavigationManager, route)
    }
}
