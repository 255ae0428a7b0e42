package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * The full-screen photo gallery: its images, the one it opens on, its description and its close
 * button.
 */
interface AcFullscreenGalleryImageViewModel : VMDViewModel {
    var initialSelectedIndex: Int
    val fullScreenImages: List<AcFullscreenImageViewModel>
    val close: VMDButtonViewModel<VMDImageContent>
    val description: VMDTextViewModel
    val onSelectedIndexImage: (Int) -> Unit
    val onClose: () -> Unit
}
