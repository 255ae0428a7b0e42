/*
 * Wraps one image embed, with its parts sharing one AcImageGalleryState. It builds an inline image
 * view model with the article placeholder, and a fullscreen view model fed a one-element list. Its
 * action turns on fullscreen in the state.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcPreviewableImageViewModelImpl(
    image: ArticleViewData.BodyContent.ImageEmbed,
    imageGalleryState: AcImageGalleryState,
    i18N: I18N,
    coroutineScope: CoroutineScope,
    identifier: String
) : VMDViewModelImpl(coroutineScope), AcPreviewableImageViewModel {
    override val image: AcResizableImageViewModelImpl = AcResizableImageViewModelImpl(
        image.resizableImage,
        AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
        image.description,
        coroutineScope = coroutineScope,
        identifier,
    )
    /**
     * The single image is wrapped in a list, so the same fullscreen view model used by galleries
     * can show it.
     */
    override val fullScreenGalleryImage: AcFullscreenGalleryImageViewModel =
        AcFullscreenGalleryImageViewModelImpl(
            listOf(image),
            coroutineScope,
            imageGalleryState,
            i18N,
        )
    override val actionBlock = {
        if (image.resizableImage.sourceImageUrl.isNotEmpty()) {
            imageGalleryState.isFullscreen = true
        }
    }
}
