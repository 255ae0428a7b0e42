/*
 * Function object that passes each JasperUserInteraction unchanged to onUserInteraction on the
 * held monitor; its body matches the other numbered OnUserInteractionReference classes.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

internal class OnUserInteractionReference2(
    private val monitor: UserInteractionMonitor,
) : (JasperUserInteraction) -> Unit {
    override fun invoke(interaction: JasperUserInteraction) {
        monitor.onUserInteraction(interaction)
    }
}
