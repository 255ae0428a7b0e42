/*
 * Builds a gallery view model from a list of image embeds, with all of its parts sharing one
 * AcImageGalleryState. Each embed becomes a thumbnail view model, and tapping a thumbnail switches
 * that state to fullscreen. One fullscreen view model gets the whole list and the same state
 * object.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcPreviewableGalleryImageViewModelImpl(
    images: List<ArticleViewData.BodyContent.ImageEmbed>,
    imageGalleryState: AcImageGalleryState,
    displayDescription: Boolean,
    i18N: I18N,
    coroutineScope: CoroutineScope,
    identifier: String
) : VMDViewModelImpl(coroutineScope), AcPreviewableGalleryImageViewModel {
    override val images: List<AcGalleryImageViewModel> =
        images.map {
            AcGalleryImageViewModelImpl(
                resizableImage = it.resizableImage,
                description = it.description,
                displayDescription = displayDescription,
                coroutineScope = coroutineScope,
                identifier = identifier,
            ) {
                // No check on the source URL is made here, so any thumbnail opens fullscreen.
                imageGalleryState.isFullscreen = true
            }
        }
    override val fullScreenGalleryImage: AcFullscreenGalleryImageViewModel =
        AcFullscreenGalleryImageViewModelImpl(images, coroutineScope, imageGalleryState, i18N)
    /**
     * This only records the initial index; it neither opens fullscreen nor sets
     * fullscreenImageIndex.
     */
    override val onSelectedIndexImage = { index: Int ->
        imageGalleryState.initialSelectedIndex = index
    }
}
