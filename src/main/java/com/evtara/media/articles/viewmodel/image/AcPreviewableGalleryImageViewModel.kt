package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A photo gallery in an article's body, and the full-screen gallery it opens.
 */
interface AcPreviewableGalleryImageViewModel : VMDViewModel {
    val images: List<AcGalleryImageViewModel>
    val fullScreenGalleryImage: AcFullscreenGalleryImageViewModel
    val onSelectedIndexImage: (Int) -> Unit
}
