/*
 * Presents one image from an article's hero carousel as a carousel item view model. The hero item
 * is rebuilt as a body image embed and passed, with the shared gallery state, i18n and scope, to a
 * previewable-image view model that does the display work.
 */
package com.evtara.media.articles.viewmodel.hero

import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcImageGalleryState
import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModel
import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope

class AcImageHeroCarouselItemViewModelImpl(
    i18N: I18N,
    coroutineScope: CoroutineScope,
    imageHeroItem: ArticleViewData.HeroItem.Image,
    imageGalleryState: AcImageGalleryState,
) : AcHeroCarouselItemViewModel.Image,
    VMDViewModelImpl(coroutineScope) {
    /**
     * A random UUID suffix keeps identifiers distinct even when two hero items share a source URL,
     * so they differ on each construction.
     */
    @OptIn(ExperimentalUuidApi::class)
    override val identifier: String = "${imageHeroItem.resizableImage.sourceImageUrl}-${Uuid.random()}"

    override val image: AcPreviewableImageViewModel = AcPreviewableImageViewModelImpl(
        image = ArticleViewData.BodyContent.ImageEmbed(
            id = imageHeroItem.id,
            resizableImage = imageHeroItem.resizableImage,
            description = imageHeroItem.description ?: "",
        ),
        imageGalleryState = imageGalleryState,
        i18N = i18N,
        coroutineScope = coroutineScope,
        identifier = "imageHeroCarousel:$identifier",
    )
}
