/*
 * Image view model that loads a URL sized to the space the view reports. updateSize stores a size
 * only when the new one is not covered by the stored one. imageDescriptorFlow turns each stored
 * size into a URL through resizableImage. The init block binds that flow as remote descriptors
 * using the placeholder.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.resource.AcImageResource
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class AcResizableImageViewModelImpl(
    resizableImage: AcResizableImage?,
    placeholderImageResource: AcImageResource?,
    override var contentDescription: String?,
    coroutineScope: CoroutineScope,
    override val identifier: String
) : VMDImageViewModelImpl(coroutineScope), AcResizableImageViewModel {
    data class AcImageSize(val width: Int?, val height: Int?)

    /**
     * Stays null until the first updateSize call, and filterNotNull keeps URLs from being built
     * before then.
     */
    private val sizeState = MutableStateFlow<AcImageSize?>(null)

    override fun updateSize(width: Int?, height: Int?) {
        // Only request a new image when the size grows beyond the current one
        sizeState.value?.let {
            // A null dimension counts as 0, and both dimensions must fit for the call to be
            // skipped. With 300x200 stored, a call with 300x150 is ignored. A call with 400x150
            // stores 400x150, so the stored height drops.
            if ((width ?: 0) <= (it.width ?: 0) && (height ?: 0) <= (it.height ?: 0)) return
        }
        sizeState.value = AcImageSize(width, height)
    }

    val imageDescriptorFlow =
        sizeState
            .filterNotNull()
            .map {
                resizableImage?.imageUrl(it.width, it.height)
            }
            .onStart { emit(null) }
            .distinctUntilChanged()

    init {
        bindImage(
            imageDescriptorFlow.map {
                VMDImageDescriptor.Remote(
                    it,
                    placeholderImageResource ?: VMDImageResource.none
                )
            }
        )
    }
}
