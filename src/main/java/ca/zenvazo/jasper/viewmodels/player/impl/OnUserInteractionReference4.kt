/*
 * Function object that hands each JasperUserInteraction unchanged to onUserInteraction on the held
 * monitor; it adds no filtering or logic of its own.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

internal class OnUserInteractionReference4(
    private val monitor: UserInteractionMonitor,
) : (JasperUserInteraction) -> Unit {
    override fun invoke(interaction: JasperUserInteraction) {
        monitor.onUserInteraction(interaction)
    }
}
