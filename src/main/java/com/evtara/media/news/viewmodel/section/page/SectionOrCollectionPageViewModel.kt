/*
 * Defines what the section, collection or page screen's view model must expose: feed content, a
 * top app bar, and refresh from Refreshable. parameters packs the navigation manager and the route
 * for Koin, in the same order as the implementation's injected constructor parameters.
 */
package com.evtara.media.news.viewmodel.section.page

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.feed.FeedSystemContent
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class SectionOrCollectionPageViewModel(route: NewsNavigationRoute.SectionOrCollectionPage) :
    NewsViewModel(route), Refreshable {

    abstract val contents: FeedSystemContent

    abstract val topAppBarContent: TopAppBarContent

    companion object {
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.SectionOrCollectionPage
        ): ParametersHolder =
            parametersOf(newsNavigationManager, route)
    }
}
