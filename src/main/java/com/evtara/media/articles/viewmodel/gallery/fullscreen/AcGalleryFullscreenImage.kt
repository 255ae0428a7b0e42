package com.evtara.media.articles.viewmodel.gallery.fullscreen

import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.utils.extensions.lazilyStateIn
import com.dralanor.pilot.components.PilotRemoteImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * A class that contains all the data need for an individual image inside the Fullscreen Gallery
 *
 * @property content - The AcGalleryImage that defines this image
 * @property uniqueId - A unique id for this image
 * @property image - The [PilotRemoteImage] for this image
 * @property caption - The caption for this image. Null if there is none or if captions are hidden
 * @property onInteract - The callback to run if the user interacts with this image
 */
class AcGalleryFullscreenImage(
    private val content: AcGalleryImage,
    val uniqueId: String,
    isCaptionHidden: StateFlow<Boolean>,
    coroutineScope: CoroutineScope,
    val onInteract: () -> Unit
) {
    val image = PilotRemoteImage(
        urlSource = content.url,
        placeholder = AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
        alt = content.caption
    )

    /**
     * Each image follows the shared hidden flag, showing its caption only while the flag is false.
     * The seed is the caption itself, so it reads as visible until the flow is first collected.
     */
    val caption = isCaptionHidden.map {
        if (!it) content.caption else null
    }.lazilyStateIn(coroutineScope, content.caption)
}
