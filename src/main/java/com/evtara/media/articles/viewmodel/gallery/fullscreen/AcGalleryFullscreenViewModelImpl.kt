/*
 * Backs the fullscreen gallery screen from its navigation data. A single caption-hidden flag,
 * flipped by onTap, drives the close button, the counter, the current caption and each image's own
 * caption. The carousel reports its position through onIndexChanged, which updates currentIndex,
 * and that feeds the counter and caption. Each derived flow only becomes a StateFlow in
 * viewModelScope through lazilyStateIn, which is given its starting value.
 */
package com.evtara.media.articles.viewmodel.gallery.fullscreen

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.lazilyStateIn
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class AcGalleryFullscreenViewModelImpl(
    @InjectedParam private val navigationData: AcGalleryFullScreenNavigationData,
    @InjectedParam
    private val analyticsContext: BmAnalyticsContext?,
    private val i18n: I18N
) : AcGalleryFullscreenViewModel() {
    /**
     * Shared with every AcGalleryFullscreenImage, so one change to it hides or shows all the
     * chrome and captions together.
     */
    private val captionHidden = MutableStateFlow(false)
    override val currentIndex = MutableStateFlow(navigationData.initialIndex)
    override val initialIndex = navigationData.initialIndex

    override val closeButton = captionHidden.map {
        if (!it) {
            PilotButton(
                image = MutableStateFlow(AcImageResource.CLOSE_ICON),
                accessibilityInfo = MutableStateFlow(
                    PilotAccessibilityInfo(i18n[AcKWordTranslation.AC_CLOSE])
                ),
                onClick = navigationData.onClose,
            )
        } else {
            null
        }
    }.lazilyStateIn(this.viewModelScope, null)

    /**
     * The counter is one-based, so index 2 in a five-image gallery gives "3/5".
     */
    override val counter = captionHidden.combine(currentIndex) { hidden, index ->
        if (hidden) {
            null
        } else {
            "${index + 1}/${navigationData.images.size}"
        }
    }.lazilyStateIn(this.viewModelScope, "${navigationData.initialIndex + 1}/${navigationData.images.size}")

    override val caption = captionHidden.combine(currentIndex) { hidden, index ->
        if (hidden) {
            null
        } else {
            // A blank or whitespace-only caption becomes null, the same as a missing one.
            navigationData.images[index].caption?.takeUnless { it.isBlank() }
        }
    }.lazilyStateIn(
        this.viewModelScope,
        navigationData.images[0].caption?.takeUnless { it.isBlank() }
    )

    override val images = navigationData.images.map { image ->
        AcGalleryFullscreenImage(
            content = image,
            uniqueId = image.uniqueId,
            isCaptionHidden = captionHidden,
            coroutineScope = viewModelScope
        ) {
            // Tapping an image only ever hides the chrome; only onTap can bring it back.
            captionHidden.value = true
        }
    }

    override val uniqueId = navigationData.uniqueId

    override fun onIndexChanged(index: Int) {
        // Clamps the index into range, so 7 in a five-image gallery becomes 4. The clamped value
        // is both stored and passed to the navigation callback.
        val newIndex = index.coerceIn(navigationData.images.indices)
        currentIndex.value = newIndex
        navigationData.onSelectedIndexChanged.invoke(newIndex)
    }

    override fun onTap() {
        captionHidden.update { !it }
    }
}
