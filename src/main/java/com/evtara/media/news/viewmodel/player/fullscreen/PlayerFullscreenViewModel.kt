/*
 * Declares what a fullscreen player view model must provide for the PlayerFullscreen route, and
 * builds the Koin parameters used to create one.
 */
package com.evtara.media.news.viewmodel.player.fullscreen

import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.player.PlayerContent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class PlayerFullscreenViewModel(
    route: NewsNavigationRoute.PlayerFullscreen
) : NewsViewModel(route) {
    /**
     * Subclasses supply the PlayerContent that the screen renders.
     */
    abstract val content: PlayerContent

    /**
     * Takes whole seconds, the same unit as PlayerContent's position callback.
     */
    abstract fun savePlaybackPositionInSeconds(positionInSeconds: Int)

    companion object {
        // Packs the navigation manager and the route, in that order, into a Koin ParametersHolder.
        fun parameters(
            navigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.PlayerFullscreen,
        ): ParametersHolder = parametersOf(navigationManager, route)
    }
}
