/*
 * Builds Boolean accessibility streams for the player overlay. isControlsOverlayAccessible merges
 * the hidden flags of the preview, error and loading overlays with the ad-playing flag into one
 * shared stream. isAccessibilityElement then narrows such a stream by an element's own hidden
 * flag, and the receiver variant lets that call chain directly off the first result.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import org.reactivestreams.Publisher

// Controls are accessible only when no other overlay is visible and no ad is playing
@JasperInternalAPI
fun isControlsOverlayAccessible(
    jasperPlayerViewModel: JasperPlayerViewModel,
    isWatchNextOverlayVisible: Boolean
): Publisher<Boolean> = jasperPlayerViewModel.run {
    // reverse() turns each hidden flag into a visible flag. For example, inputs of preview false,
    // error false, loading true and ad false give false. isWatchNextOverlayVisible is a plain
    // Boolean fixed when the function is called, not a stream.
    previewOverlayComponent.viewModel.hidden.reverse()
        .safeCombine(
            errorOverlayComponent.viewModel.hidden.reverse(),
            loadingOverlayComponent.viewModel.hidden.reverse(),
            controlOverlayComponent.isPlayingAd
        )
        .map { (isPreviewOverlayVisible, isErrorOverlayVisible, isLoadingOverlayVisible, isPlayingAd) ->
            !isPreviewOverlayVisible && !isErrorOverlayVisible && !isLoadingOverlayVisible && !isPlayingAd && !isWatchNextOverlayVisible
        }
        .distinctUntilChanged()
        .shared()
}

/**
 * Emits true only while accessible is true and isHidden is false. distinctUntilChanged drops
 * repeats, so toggling hidden while accessible stays false produces no new emission.
 */
fun isAccessibilityElement(
    controlsShouldBeAccessible: Publisher<Boolean>,
    hidden: Publisher<Boolean>
): Publisher<Boolean> =
    controlsShouldBeAccessible.safeCombine(
        hidden
    ).map { (accessible, isHidden) ->
        accessible && !isHidden
    }.distinctUntilChanged()

/** [isAccessibilityElement] with this element's accessibility flag as receiver. */
@JvmName("isAccessibilityElementWhenShown")
fun Publisher<Boolean>.isAccessibilityElement(hidden: Publisher<Boolean>): Publisher<Boolean> =
    isAccessibilityElement(this, hidden)
