/*
 * Builds one inline gallery tile from a resizable image and its caption, leaving tap handling to
 * the caller's actionBlock.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.resource.AcImageResource
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcGalleryImageViewModelImpl(
    resizableImage: AcResizableImage,
    description: String,
    displayDescription: Boolean,
    coroutineScope: CoroutineScope,
    identifier: String,
    override val actionBlock: () -> Unit
) : VMDViewModelImpl(coroutineScope),
    AcGalleryImageViewModel {

    /**
     * The caption text is reused as the image's content description whatever displayDescription
     * says.
     */
    override val image = AcResizableImageViewModelImpl(
        resizableImage = resizableImage,
        placeholderImageResource = AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
        contentDescription = description,
        coroutineScope = coroutineScope,
        identifier = identifier
    )

    override val description: VMDTextViewModel = VMDComponents.Text.withContent(description, coroutineScope) {
        // Set once at construction: the caption shows only when displayDescription is true, and no
        // flow changes it later.
        isHidden = displayDescription.not()
    }
}
