/*
 * Click handler that first skips the player backward, then runs the interaction callback, then
 * publishes a skip-backward telemetry event by setting the publisher's value.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEventType

internal class SkipBackwardButtonAction(
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onPlayerInteraction: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(actionContext: Any?) {
        viewModel.player.skipBackward()
        onPlayerInteraction()
        viewModel.telemetryPlayerControlEventPublisher.value = JasperPlayerControlTelemetryEventType.SKIP_BACKWARD_INTERACTION
    }
}
