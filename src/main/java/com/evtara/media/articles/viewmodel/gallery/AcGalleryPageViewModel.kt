/*
 * Defines the view model contract for a gallery page: a state flow of page content, a title, an up
 * button and image selection, on top of appearance lifecycle handling.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class AcGalleryPageViewModel : PilotAppearanceLifecycleViewModel() {
    abstract val content: StateFlow<AcGalleryPageContent>

    abstract val title: String

    abstract val navigateUpButton: PilotButton<PilotLocalImageContent>

    abstract fun setSelectedImageIndex(index: Int)

    companion object Companion {
        // Packs the delegate, the navigation data and the optional parent analytics context into a
        // Koin ParametersHolder. A factory reading these by index must expect exactly this order,
        // and the third value may be null.
        fun parameters(
            navigationDelegate: AcGalleryPageNavigationDelegate,
            navigationData: AcGalleryPageNavigationData,
            parentAnalyticsContext: BmAnalyticsContext? = null,
        ): ParametersHolder = parametersOf(navigationDelegate, navigationData, parentAnalyticsContext)
    }
}
