/*
 * Turns either a single image embed or a multi-image gallery embed into one gallery block. The
 * secondary constructors pick the image list, width and whether descriptions show, then delegate
 * to the primary one. The identifier is built from the images' source URLs and passed to the
 * gallery view model along with the shared gallery state.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcImageGalleryState
import com.evtara.media.articles.viewmodel.image.AcPreviewableGalleryImageViewModel
import com.evtara.media.articles.viewmodel.image.AcPreviewableGalleryImageViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcGalleryImageEmbedBodyContentViewModelImpl(
    images: List<ArticleViewData.BodyContent.ImageEmbed>,
    imageGalleryState: AcImageGalleryState,
    override val maxWidth: Float,
    displayDescription: Boolean,
    i18N: I18N,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.GalleryImageEmbed {

    /**
     * A lone image becomes a one-item gallery, with its description hidden.
     */
    constructor(
        i18N: I18N,
        coroutineScope: CoroutineScope,
        embedBody: ArticleViewData.BodyContent.ImageEmbed,
        imageGalleryState: AcImageGalleryState
    ) : this(
        images = listOf(embedBody),
        maxWidth = embedBody.maxWidth,
        displayDescription = false,
        imageGalleryState = imageGalleryState,
        i18N = i18N,
        coroutineScope = coroutineScope,
    )

    /**
     * A real gallery keeps all of its images and shows their descriptions.
     */
    constructor(
        i18N: I18N,
        coroutineScope: CoroutineScope,
        embedBody: ArticleViewData.BodyContent.ImageGalleryEmbed,
        imageGalleryState: AcImageGalleryState
    ) : this(
        images = embedBody.images,
        maxWidth = embedBody.maxWidth,
        displayDescription = true,
        imageGalleryState = imageGalleryState,
        i18N = i18N,
        coroutineScope = coroutineScope,
    )

    /**
     * Example: images with URLs a.jpg and b.jpg give "a.jpg-b.jpg". Two blocks built from the same
     * images in the same order get equal identifiers. This must stay above gallery, because
     * property initializers run in declaration order and gallery reads identifier.
     */
    private val imageIdentifiers = images.joinToString("-") { it.resizableImage.sourceImageUrl }

    override val identifier: String
        get() = imageIdentifiers

    override val gallery: AcPreviewableGalleryImageViewModel = AcPreviewableGalleryImageViewModelImpl(
        images,
        imageGalleryState,
        displayDescription,
        i18N,
        coroutineScope,
        identifier,
    )
}
