/*
 * Defines the abstract view model for a web view screen, created from a NewsWebView route and
 * exposing the app bar and the content to display.
 */
package com.evtara.media.news.viewmodel.webview

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class WebViewModel(
    route: NewsNavigationRoute.NewsWebView
) : NewsViewModel(route) {
    abstract val topAppBarContent: TopAppBarContent
    abstract val webViewContent: WebViewContent

    companion object {
        fun parameters(
            navigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.NewsWebView
        ): ParametersHolder = parametersOf(navigationManager, route)
    }
}
