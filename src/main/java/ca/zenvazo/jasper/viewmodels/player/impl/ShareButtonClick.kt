/*
 * Handles a tap on the share button by reading which overlay panel is open and letting the panel
 * action decide whether to open or close settings.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class ShareButtonClick(private val currentlyOpenedPanel: Publisher<JasperPanel>,
                                private val viewModel: JasperPlayerOverlayViewModelImpl,
                                private val onOverlayInteraction: () -> Unit): Function1<Any?, Unit> {
    override fun invoke(actionContext: Any?) {
        // The tap context is ignored. The currently open panel becomes the input of the panel
        // action.
        Promise.from(currentlyOpenedPanel)
                .onSuccess(ShareButtonPanelAction(viewModel, onOverlayInteraction))
    }
}
