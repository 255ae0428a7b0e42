/*
 * Function object that passes the given playback session context unchanged to the player's
 * reloadAfterError and returns nothing to the caller.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext

internal class ReloadAfterErrorReference(
    private val player: JasperKorePlayer,
) : (JasperPlaybackSessionContext) -> Unit {
    override fun invoke(context: JasperPlaybackSessionContext) {
        player.reloadAfterError(context)
    }
}
