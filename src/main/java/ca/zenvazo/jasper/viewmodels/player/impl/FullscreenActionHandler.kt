/*
 * Handles a fullscreen button tap and ignores its argument. If the brand's player configuration
 * disables fullscreen, it does nothing. Otherwise it takes the current isFullscreen value once
 * through a Promise and passes it to FullscreenToggleAction.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class FullscreenActionHandler(
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onPlayerInteraction: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(unused: Any?) {
        if (!viewModel.player.brandConfiguration.playerConfiguration.isFullscreenEnabled) return
        Promise.from(viewModel.isFullscreen).onSuccess(
            FullscreenToggleAction(viewModel, onPlayerInteraction)
        )
    }
}
