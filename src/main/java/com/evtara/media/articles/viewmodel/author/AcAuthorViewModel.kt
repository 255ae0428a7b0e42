package com.evtara.media.articles.viewmodel.author

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * An article's author: name, job title and picture; a tap opens the author's page when there is one.
 */
interface AcAuthorViewModel : VMDViewModel, VMDIdentifiableContent {
    override val identifier: String
    val name: VMDTextViewModel
    val title: VMDTextViewModel
    val image: AcResizableImageViewModel
    val onClick: (() -> Unit)?
}
