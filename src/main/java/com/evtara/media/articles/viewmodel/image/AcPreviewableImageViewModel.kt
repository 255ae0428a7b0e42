package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * An image in an article's body; a tap shows it full screen.
 */
interface AcPreviewableImageViewModel : VMDViewModel {
    val image: AcResizableImageViewModel
    val fullScreenGalleryImage: AcFullscreenGalleryImageViewModel
    val actionBlock: () -> Unit
}
