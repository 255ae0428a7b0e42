package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * One image of an article's photo gallery.
 */
interface AcGalleryImageViewModel : VMDViewModel {
    val image: AcResizableImageViewModel
    val description: VMDTextViewModel
    val actionBlock: () -> Unit
}
