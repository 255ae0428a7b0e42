package com.evtara.media.articles.viewmodel.video

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A video of an article's slide show: its picture, its title, what it is doing (playing, up next,
 * its length) and what a tap does (play it, or ask to sign in first).
 */
interface AcVideoItemViewModel : VMDViewModel, VMDIdentifiableContent {
    override val identifier: String
    val clipId: String
    val image: AcResizableImageViewModel
    val title: VMDTextViewModel
    val infoText: VMDTextViewModel
    val playIcon: VMDImageViewModel
    val videoItemAction: () -> Unit
}
