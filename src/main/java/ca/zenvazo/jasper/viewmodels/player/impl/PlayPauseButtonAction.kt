/*
 * Handles a tap on the play/pause button for a player state fixed when the action was built. It
 * pauses when that state is PLAYING and plays in every other state. It then calls the interaction
 * callback and publishes a play/pause telemetry event.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEventType

internal class PlayPauseButtonAction(
    private val playerState: JasperPlayerState,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onPlayerInteraction: () -> Unit
) : ((Any?) -> Unit) {

    override fun invoke(params: Any?) {
        when (playerState) {
            JasperPlayerState.PLAYING -> viewModel.player.pause()
            JasperPlayerState.PAUSED -> viewModel.player.play()
            else -> viewModel.player.play()
        }
        onPlayerInteraction()
        viewModel.telemetryPlayerControlEventPublisher.setValue(JasperPlayerControlTelemetryEventType.PLAY_PAUSE_BUTTON_INTERACTION)
    }
}
