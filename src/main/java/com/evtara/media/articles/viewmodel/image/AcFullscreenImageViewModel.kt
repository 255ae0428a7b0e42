package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * One image of the full-screen gallery; a tap or a zoom counts as an interaction.
 */
interface AcFullscreenImageViewModel : VMDViewModel {
    val image: VMDImageViewModel
    val onInteract: () -> Unit
    val onClick: () -> Unit
}
