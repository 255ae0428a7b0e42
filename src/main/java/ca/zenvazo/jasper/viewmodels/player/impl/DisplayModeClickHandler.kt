/*
 * On a display-mode click, resolves the current isZoomActivated value as a promise and hands it to
 * DisplayModeToggleHandler. The action context is ignored.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.promise.Promise

internal class DisplayModeClickHandler(
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onPlayerInteraction: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(actionContext: Any?) {
        Promise.from(viewModel.isZoomActivated)
            .onSuccess(DisplayModeToggleHandler(onPlayerInteraction, viewModel))
    }
}
