/*
 * Abstract section page view model, built from a SectionPage route and refreshable, that exposes
 * section content as a state flow and a top app bar.
 */
package com.evtara.media.news.viewmodel.section.page

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class SectionPageViewModel(route: NewsNavigationRoute.SectionPage) : NewsViewModel(route), Refreshable {
    abstract val sectionContent: StateFlow<SectionPageContent>
    abstract val topAppBarContent: TopAppBarContent

    companion object {
        /**
         * Packs the manager and route, in that order, into Koin parameters for creating an
         * implementation of this view model.
         */
        fun parameters(newsNavigationManager: NewsNavigationManager, route: NewsNavigationRoute.SectionPage): ParametersHolder =
            parametersOf(newsNavigationManager, route)
    }
}
