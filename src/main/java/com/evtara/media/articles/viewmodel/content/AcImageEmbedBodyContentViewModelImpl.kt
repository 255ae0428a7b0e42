/*
 * Adapts one image-embed block of an article body into a view model: the embed's source image URL
 * serves as its identifier, and the image, description and maximum width feed a previewable image
 * child.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModel
import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class AcImageEmbedBodyContentViewModelImpl(
    i18N: I18N,
    coroutineScope: CoroutineScope,
    embedBody: ArticleViewData.BodyContent.ImageEmbed
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.ImageEmbed {

    override val identifier: String = embedBody.resizableImage.sourceImageUrl
    /**
     * The child's key is the identifier prefixed with imageEmbed:.
     */
    override val image: AcPreviewableImageViewModel = AcPreviewableImageViewModelImpl(
        embedBody.resizableImage,
        embedBody.description,
        i18N,
        coroutineScope,
        "imageEmbed:$identifier"
    )
    override val maxWidth: Float = embedBody.maxWidth
}
