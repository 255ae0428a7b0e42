/*
 * Flips the described video state on a tap and applies the new value to the user settings, then to
 * the player.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.JasperUserSettings

internal class DescribedVideoToggleAction(private val userSettings: JasperUserSettings,
                                          private val viewModel: JasperPlayerOverlayViewModelImpl,
                                          private val onPlayerInteraction: () -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(describedVideoActive: Boolean) {
        val newDescribedVideoActive = !describedVideoActive
        userSettings.describedVideoActive = newDescribedVideoActive
        viewModel.player.setDescribedVideoActive(newDescribedVideoActive)
        // Unlike the closed captions toggle, this does not emit a telemetry event before reporting
        // the interaction.
        onPlayerInteraction()
    }
}
