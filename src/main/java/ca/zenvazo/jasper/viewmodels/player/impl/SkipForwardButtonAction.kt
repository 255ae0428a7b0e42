/*
 * Click handler that first skips the player forward, then runs the interaction callback, then
 * publishes a skip-forward telemetry event by setting the publisher's value.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEventType

internal class SkipForwardButtonAction(
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onPlayerInteraction: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(actionContext: Any?) {
        viewModel.player.skipForward()
        onPlayerInteraction()
        viewModel.telemetryPlayerControlEventPublisher.value = JasperPlayerControlTelemetryEventType.SKIP_FORWARD_INTERACTION
    }
}
