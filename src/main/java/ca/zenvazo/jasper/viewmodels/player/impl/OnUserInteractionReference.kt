/*
 * Function object that hands each JasperUserInteraction unchanged to the held monitor's
 * onUserInteraction; because it implements the function type, it can go wherever such a lambda is
 * expected.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

internal class OnUserInteractionReference(
    private val monitor: UserInteractionMonitor,
) : (JasperUserInteraction) -> Unit {
    override fun invoke(interaction: JasperUserInteraction) {
        monitor.onUserInteraction(interaction)
    }
}
