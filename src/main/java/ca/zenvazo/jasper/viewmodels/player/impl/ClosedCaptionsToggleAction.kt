/*
 * Flips the closed captions state when the button is tapped and applies it to the stored user
 * settings, the player and telemetry.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.JasperUserSettings
import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEventType

internal class ClosedCaptionsToggleAction(private val userSettings: JasperUserSettings,
                                          private val viewModel: JasperPlayerOverlayViewModelImpl,
                                          private val onPlayerInteraction: () -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(closedCaptionsActive: Boolean) {
        // The input is the state before the tap, so everything below uses the negated value.
        val newClosedCaptionsActive = !closedCaptionsActive
        // The setting is saved before the player is changed so that the stored preference matches
        // what the player shows.
        userSettings.closedCaptionsActive = newClosedCaptionsActive
        viewModel.player.setClosedCaptionsActive(newClosedCaptionsActive)
        // The telemetry event records the new state, so turning captions on emits the enabled
        // interaction.
        viewModel.telemetryPlayerControlEventPublisher.value = if (newClosedCaptionsActive) {
            JasperPlayerControlTelemetryEventType.CLOSED_CAPTION_ENABLED_BUTTON_INTERACTION
        } else {
            JasperPlayerControlTelemetryEventType.CLOSED_CAPTION_DISABLED_BUTTON_INTERACTION
        }
        // Runs last, once the state, player and telemetry have all been updated.
        onPlayerInteraction()
    }
}
