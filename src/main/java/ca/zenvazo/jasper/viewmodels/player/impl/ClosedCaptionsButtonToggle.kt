/*
 * Handles a tap on the closed captions button by reading the player's current captions state and
 * passing it to the toggle action.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.JasperUserSettings
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class ClosedCaptionsButtonToggle(private val viewModel: JasperPlayerOverlayViewModelImpl,
                                          private val userSettings: JasperUserSettings,
                                          private val onPlayerInteraction: () -> Unit) : Function1<Any?, Unit> {
    override fun invoke(actionContext: Any?) {
        // The tap context is ignored. The value from the captions publisher becomes the input of
        // the toggle action, which flips it.
        Promise.from(viewModel.player.closedCaptionsActive)
                .onSuccess(ClosedCaptionsToggleAction(userSettings, viewModel, onPlayerInteraction))
    }
}
