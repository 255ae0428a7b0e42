/*
 * Declares what a video page view model exposes to the screen: a content flow for the page and a
 * content flow for the player, built for a VideoPage route. parameters packs the navigation
 * manager and route that Koin passes to an implementation when it creates one.
 */
package com.evtara.media.news.viewmodel.videopage

import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.player.PlayerContent
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class VideoPageViewModel(
    route: NewsNavigationRoute.VideoPage
) : NewsViewModel(
    route,
) {
    abstract val content: StateFlow<VideoPageContent>
    abstract val playerContent: StateFlow<PlayerContent>

    companion object {
        // Supplies the values that an implementation receives as injected parameters when it is
        // created.
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.VideoPage,
        ): ParametersHolder = parametersOf(
            newsNavigationManager,
            route,
        )
    }
}
