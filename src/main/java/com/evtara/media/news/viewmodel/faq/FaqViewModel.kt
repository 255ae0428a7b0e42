/*
 * Declares the FAQ screen's view model for a Faq route: an app bar plus a fixed list of FAQ
 * sections that subclasses build.
 */
package com.evtara.media.news.viewmodel.faq

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class FaqViewModel(route: NewsNavigationRoute.Faq) : NewsViewModel(route) {
    companion object {
        /**
         * Packs the navigation manager and the route, in that order, as Koin parameters for
         * building the view model.
         */
        fun parameters(newsNavigationManager: NewsNavigationManager, route: NewsNavigationRoute.Faq): ParametersHolder =
            parametersOf(newsNavigationManager, route)
    }

    abstract val topAppBarContent: TopAppBarContent
    abstract val faqContent: List<FaqContentSection>
}
