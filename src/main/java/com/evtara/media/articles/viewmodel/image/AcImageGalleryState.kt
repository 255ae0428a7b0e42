/*
 * Holds the shared state of an image gallery: whether it is fullscreen, whether the overlay is
 * hidden, the initially selected index and the fullscreen image index. Each value lives in a
 * MutableStateFlow and is exposed twice, as a read-only StateFlow for collectors and as a plain
 * property for direct reads and writes.
 */
package com.evtara.media.articles.viewmodel.image

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AcImageGalleryState {
    private val fullscreen = MutableStateFlow(false)
    private val overlayHidden = MutableStateFlow(false)
    private val initialSelectedIndexState = MutableStateFlow(0)
    private val fullscreenImageIndexState = MutableStateFlow(0)

    val isFullscreenFlow: StateFlow<Boolean> = fullscreen
    val isOverlayHiddenFlow: StateFlow<Boolean> = overlayHidden
    val initialSelectedIndexFlow: StateFlow<Int> = initialSelectedIndexState
    val fullscreenImageIndexFlow: StateFlow<Int> = fullscreenImageIndexState

    /**
     * Setting a property writes the backing flow, so collectors of the matching flow see the
     * change; assigning the value it already holds emits nothing.
     */
    var isFullscreen: Boolean
        get() = fullscreen.value
        set(value) {
            fullscreen.value = value
        }

    var isOverlayHidden: Boolean
        get() = overlayHidden.value
        set(value) {
            overlayHidden.value = value
        }

    var initialSelectedIndex: Int
        get() = initialSelectedIndexState.value
        set(value) {
            initialSelectedIndexState.value = value
        }

    var fullscreenImageIndex: Int
        get() = fullscreenImageIndexState.value
        set(value) {
            fullscreenImageIndexState.value = value
        }
}
