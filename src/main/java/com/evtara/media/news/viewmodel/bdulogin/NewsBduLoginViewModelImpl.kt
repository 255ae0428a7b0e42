/*
 * Koin-provided BduLogin view model that takes its navigation data straight from the route and
 * builds a modal brand-logo app bar bound to the injected navigation manager.
 */
package com.evtara.media.news.viewmodel.bdulogin

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class NewsBduLoginViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    @InjectedParam navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.BduLogin
) : NewsBduLoginViewModel(route) {
    /**
     * Starts as false, so this view model does not report itself as ready to track a page view
     * until something sets it.
     */
    override var isReadyToTrackPageView: Boolean = false

    override val navigationData: BduLoginProvidersNavigationData = route.navigationData
    override val topAppBarContent: TopAppBarContent = topAppBarFactory.modalBrandLogoAppBarContent(navigationManager)
}
