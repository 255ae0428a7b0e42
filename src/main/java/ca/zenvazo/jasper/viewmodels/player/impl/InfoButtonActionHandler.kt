/*
 * Handles an info button tap and ignores its argument. It reads the currently opened panel once
 * through a Promise and lets InfoPanelToggle open or close the info panel.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEventType
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class InfoButtonActionHandler(
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onOverlayInteraction: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(unused: Any?) {
        Promise.from(currentlyOpenedPanel).onSuccess(
            InfoPanelToggle(viewModel, onOverlayInteraction)
        )

        // Telemetry is published at once on every tap, without waiting for the panel value,
        // whether the panel ends up opening or closing.
        viewModel.telemetryPlayerControlEventPublisher.value = JasperPlayerControlTelemetryEventType.INFO_OVERLAY_BUTTON_INTERACTION
    }
}
