package com.evtara.media.articles.viewmodel.upNext

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel

/**
 * The next article offered at the end of one.
 */
interface AcUpNextItemViewModel : VMDViewModel, VMDIdentifiableContent {
    override val identifier: String
    val image: AcResizableImageViewModel
    val description: VMDTextViewModel
    val actionBlock: () -> Unit
}
