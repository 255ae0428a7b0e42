/*
 * Exposes the interaction monitor as a plain function, handing each user interaction it receives
 * straight to the monitor's onUserInteraction.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

internal class UserInteractionFunction(
    private val monitor: UserInteractionMonitor,
) : (JasperUserInteraction) -> Unit {
    override operator fun invoke(interaction: JasperUserInteraction) = monitor.onUserInteraction(interaction)
}
