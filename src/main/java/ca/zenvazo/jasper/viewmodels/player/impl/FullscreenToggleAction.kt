/*
 * Toggles fullscreen on the player, reports the interaction, then publishes a telemetry event. The
 * flag is the state captured before toggling, so true records an exit interaction and false an
 * enter interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEventType

internal class FullscreenToggleAction(
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onPlayerInteraction: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isFullscreen: Boolean) {
        viewModel.player.toggleFullscreen()
        onPlayerInteraction()

        if (isFullscreen) {
            viewModel.telemetryPlayerControlEventPublisher.value = JasperPlayerControlTelemetryEventType.EXIT_FULLSCREEN_BUTTON_INTERACTION
        } else {
            viewModel.telemetryPlayerControlEventPublisher.value = JasperPlayerControlTelemetryEventType.ENTER_FULLSCREEN_BUTTON_INTERACTION
        }
    }
}
