package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel

/**
 * An image that is fetched at the size it is laid out at.
 */
interface AcResizableImageViewModel : VMDImageViewModel {
    val identifier: String
    fun updateSize(width: Int?, height: Int?)
}
