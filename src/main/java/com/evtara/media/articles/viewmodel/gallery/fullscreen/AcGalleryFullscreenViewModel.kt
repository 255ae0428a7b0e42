package com.evtara.media.articles.viewmodel.gallery.fullscreen

import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Contract for the fullscreen gallery screen. Implementations expose a carousel of images with its
 * current index, plus a close button, counter and caption that may each be null when not shown.
 */
abstract class AcGalleryFullscreenViewModel : PilotAppearanceLifecycleViewModel() {

    companion object {
        fun parameters(
            navigationData: AcGalleryFullScreenNavigationData,
            analyticsContext: BmAnalyticsContext? = null
        ): ParametersHolder {
            return parametersOf(navigationData, analyticsContext)
        }
    }

    /**
     * A list of all the images in the Gallery so they can be displayed in a carousel
     */
    abstract val images: List<AcGalleryFullscreenImage>

    /**
     * The [StateFlow] that contains the [PilotButton] for the close button or null if it is not shown
     */
    abstract val closeButton: StateFlow<PilotButton<AcImageResource>?>

    /**
     * The [StateFlow] that contains the string of the current image index in format of N/M or null if it is not shown
     */
    abstract val counter: StateFlow<String?>

    /**
     * The [StateFlow] that contains the caption for the current image
     */
    abstract val caption: StateFlow<String?>

    /**
     * The index that should be displayed when the Gallery first shows
     */
    abstract val initialIndex: Int

    /**
     * The [StateFlow] that contains the index of the current image
     */
    abstract val currentIndex: StateFlow<Int>

    /**
     * The unique id of this gallery
     */
    abstract val uniqueId: String

    /**
     * Callback to call when the carousel changes to a new index
     *
     * @param index - The new index that is selected
     */
    abstract fun onIndexChanged(index: Int)

    /**
     * Callback to call when the user taps on the image
     */
    abstract fun onTap()
}
