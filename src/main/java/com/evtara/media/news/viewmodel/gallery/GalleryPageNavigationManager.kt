/*
 * Routes gallery navigation requests onto the news navigation stack. Going back pops the current
 * route. Both forward requests wrap their navigation data and analytics context in a route and
 * hand it to pushIfNotTop, so opening the same screen twice from the top is guarded in one place.
 */
package com.evtara.media.news.viewmodel.gallery

import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationData
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationDelegate
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.utils.analytics.BmAnalyticsContext

class GalleryPageNavigationManager(
    private val navigationManager: NewsNavigationManager
) : AcGalleryPageNavigationDelegate {

    override fun navigateBack() {
        navigationManager.pop()
    }

    override fun navigateToFullscreen(
        navigationData: AcGalleryFullScreenNavigationData,
        analyticsContext: BmAnalyticsContext
    ) {
        // The fullscreen route keeps the caller's analytics context, so events from that screen
        // stay tied to the gallery that opened it.
        navigationManager.pushIfNotTop(
            NewsNavigationRoute.GalleryFullscreen(
                navigationData,
                analyticsContext
            )
        )
    }

    override fun navigateToGallery(
        navigationData: AcGalleryPageNavigationData,
        analyticsContext: BmAnalyticsContext
    ) {
        navigationManager.pushIfNotTop(
            NewsNavigationRoute.GalleryPage(
                navigationData,
                analyticsContext
            )
        )
    }
}
