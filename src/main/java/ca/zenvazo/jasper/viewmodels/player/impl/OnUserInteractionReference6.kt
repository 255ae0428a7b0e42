/*
 * Function object that passes each JasperUserInteraction unchanged to the held monitor's
 * onUserInteraction, so it can be passed wherever a lambda of that type is expected.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

internal class OnUserInteractionReference6(
    private val monitor: UserInteractionMonitor,
) : (JasperUserInteraction) -> Unit {
    override fun invoke(interaction: JasperUserInteraction) {
        monitor.onUserInteraction(interaction)
    }
}
