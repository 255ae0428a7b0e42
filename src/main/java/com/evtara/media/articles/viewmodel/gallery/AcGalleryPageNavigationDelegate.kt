/*
 * Declares the navigation actions a gallery page can request: going back, opening an image
 * fullscreen, or opening another gallery, each with an analytics context.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.utils.analytics.BmAnalyticsContext

interface AcGalleryPageNavigationDelegate {

    fun navigateBack()

    fun navigateToFullscreen(navigationData: AcGalleryFullScreenNavigationData, analyticsContext: BmAnalyticsContext)

    fun navigateToGallery(navigationData: AcGalleryPageNavigationData, analyticsContext: BmAnalyticsContext)
}
