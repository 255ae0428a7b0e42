/*
 * Wraps one image URL as a single fullscreen page view model, with the article placeholder image
 * as its fallback; the interact and click callbacks are passed through unchanged from the caller.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.resource.AcImageResource
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcFullscreenImageViewModelImpl(
    imageUrl: String,
    coroutineScope: CoroutineScope,
    override val onInteract: () -> Unit,
    override val onClick: () -> Unit
) : VMDViewModelImpl(coroutineScope), AcFullscreenImageViewModel {
    /**
     * The URL is loaded as given, without resizing.
     */
    override val image: VMDImageViewModel = VMDComponents.Image.remote(
        imageUrl,
        AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
        coroutineScope
    )
}
