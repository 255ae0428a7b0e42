/*
 * Implements the web view model by reading the route's navigation data once at construction. The
 * title feeds a modal-screen app bar tied to the injected navigation manager, and the content is
 * passed through unchanged.
 */
package com.evtara.media.news.viewmodel.webview

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * As a Koin factory, each request builds a new instance, so each route gets its own app bar and
 * content.
 */
@Factory
internal class WebViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    @InjectedParam newsNavigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.NewsWebView
) : WebViewModel(route) {
    private val navigationData = route.navigationData

    override val topAppBarContent: TopAppBarContent = topAppBarFactory.modalScreenAppBarContent(
        navigationManager = newsNavigationManager,
        title = navigationData.title
    )
    override val webViewContent = navigationData.content
}
