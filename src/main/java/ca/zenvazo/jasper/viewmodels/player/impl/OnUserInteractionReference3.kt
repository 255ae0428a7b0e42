/*
 * Function object that forwards each JasperUserInteraction, unchanged, to the held
 * UserInteractionMonitor's onUserInteraction and returns nothing to the caller.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

internal class OnUserInteractionReference3(
    private val monitor: UserInteractionMonitor,
) : (JasperUserInteraction) -> Unit {
    override fun invoke(interaction: JasperUserInteraction) {
        monitor.onUserInteraction(interaction)
    }
}
