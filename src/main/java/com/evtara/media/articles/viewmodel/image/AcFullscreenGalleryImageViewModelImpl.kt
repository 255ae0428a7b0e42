/*
 * Builds the fullscreen gallery from a list of embedded article images, with every control reading
 * and writing one shared AcImageGalleryState. Image taps change the overlay flag, close and
 * onClose clear the fullscreen flag, and onSelectedIndexImage sets the current index. Flows from
 * that state then decide what is shown and hidden, including the whole screen, which hides
 * whenever fullscreen is off.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class AcFullscreenGalleryImageViewModelImpl(
    images: List<ArticleViewData.BodyContent.ImageEmbed>,
    coroutineScope: CoroutineScope,
    imageGalleryState: AcImageGalleryState,
    i18N: I18N
) : BaseAcFullscreenGalleryImageViewModelImpl(0, coroutineScope) {
    /**
     * One child per image, in list order, so a page index maps straight into images. Any
     * interaction forces the overlay hidden, while a click flips it, so a second tap brings the
     * overlay back.
     */
    override val fullScreenImages: List<AcFullscreenImageViewModel> = images.map {
        AcFullscreenImageViewModelImpl(
            imageUrl = it.resizableImage.sourceImageUrl,
            coroutineScope = coroutineScope,
            onInteract = { imageGalleryState.isOverlayHidden = true },
            onClick = { imageGalleryState.isOverlayHidden = !imageGalleryState.isOverlayHidden }
        )
    }

    override val close: VMDButtonViewModel<VMDImageContent> = VMDComponents.Button.withImage(
        AcImageResource.CLOSE_ICON,
        coroutineScope,
        i18N[AcKWordTranslation.AC_CLOSE]
    ) {
        action = { imageGalleryState.isFullscreen = false }
        // Tied to the same inverted fullscreen flag as the whole screen, so the button is never
        // visible on its own.
        bindHidden(imageGalleryState.isFullscreenFlow.map(Boolean::not))
    }

    /**
     * The current index from state is used directly as an index into images, so it must stay
     * within 0 until images.size; an index outside that range would throw both here and in the
     * hidden check below.
     */
    override val description: VMDTextViewModel = VMDComponents.Text.withContent(
        imageGalleryState.fullscreenImageIndexFlow
            .map { index -> images[index].description }, coroutineScope
    ) {
        // Hidden while the overlay is hidden or the current image has no description
        bindHidden(
            imageGalleryState.isOverlayHiddenFlow.combine(
                imageGalleryState.fullscreenImageIndexFlow
            ) { overlayHidden, imageIndex ->
                overlayHidden || images[imageIndex].description.isEmpty()
            }
        )
    }

    override val onSelectedIndexImage: (Int) -> Unit = { index ->
        imageGalleryState.fullscreenImageIndex = index
    }

    override val onClose: () -> Unit = { imageGalleryState.isFullscreen = false }

    init {
        bindHidden(
            imageGalleryState.isFullscreenFlow.map(Boolean::not)
        )
        // The first page selected comes from the shared state's initial index flow.
        bindInitialSelectedIndex(
            imageGalleryState.initialSelectedIndexFlow
        )
    }
}
