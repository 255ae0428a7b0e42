/*
 * Exposes objects from the Koin container through plain methods and properties. Each call or
 * property access performs a lookup with get, and the view model lookups pass navigation data and
 * an optional parent analytics context as injection parameters.
 */
package com.evtara.media.articles.bootstrap

import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.service.AcLocationService
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationData
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationDelegate
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModel
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainViewModelController
import com.evtara.media.utils.analytics.BmAnalyticsContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class AcIOSKoin : KoinComponent {

    /**
     * Parameters come from the view model's own parameters helper, not parametersOf, so their
     * order and shape follow that helper.
     */
    fun acGalleryFullscreenViewModel(
        navigationData: AcGalleryFullScreenNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?
    ) = get<AcGalleryFullscreenViewModel> { AcGalleryFullscreenViewModel.parameters(navigationData, parentAnalyticsContext) }

    val acLocationService: AcLocationService
        get() = get()

    /**
     * Passes navigation data and then the analytics context through parametersOf, so the
     * controller's definition must accept them in this order.
     */
    fun acMainViewModelController(
        navigationData: AcMainNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?
    ) = get<AcMainViewModelController> { parametersOf(navigationData, parentAnalyticsContext) }

    /**
     * parentAnalyticsContext defaults to null, so callers may leave it out.
     */
    fun galleryPageViewModel(
        navigationDelegate: AcGalleryPageNavigationDelegate,
        navigationData: AcGalleryPageNavigationData,
        parentAnalyticsContext: BmAnalyticsContext? = null
    ) = get<AcGalleryPageViewModel> { AcGalleryPageViewModel.parameters(navigationDelegate, navigationData, parentAnalyticsContext) }

    val acConfigurationRepository: AcConfigurationRepository
        get() = get()
}
