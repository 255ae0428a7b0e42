/*
 * Tap handler for the language button: it ignores its argument, wraps the opened-panel stream in a
 * Promise and, on success, passes the panel to LanguageButtonPanelAction, which opens or closes
 * the language panel.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class LanguageButtonAction(
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onOverlayInteraction: () -> Unit,
) : (Any?) -> Unit {

    override fun invoke(ignore: Any?) {
        Promise.from(currentlyOpenedPanel).onSuccess(
            LanguageButtonPanelAction(
                viewModel,
                onOverlayInteraction
            )
        )
    }
}
