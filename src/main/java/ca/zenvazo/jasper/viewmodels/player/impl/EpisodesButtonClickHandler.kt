/*
 * On an episodes button click, resolves the currently opened panel once as a promise. It passes
 * that panel to EpisodesPanelToggleHandler, which closes or opens the episode panel. The action
 * context is unused.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class EpisodesButtonClickHandler(
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onOverlayInteraction: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(actionContext: Any?) {
        Promise.from(currentlyOpenedPanel).onSuccess(
            EpisodesPanelToggleHandler(
                viewModel = viewModel,
                onOverlayInteraction = onOverlayInteraction
            )
        )
    }
}
