/*
 * Two-argument function object that passes the content id and the session context, in that order
 * and unchanged, to the player's setPlaybackRequestWithContentId.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext

internal class SetPlaybackRequestWithContentIdReference(
    private val player: JasperKorePlayer
) : (String, JasperPlaybackSessionContext) -> Unit {
    override fun invoke(contentId: String, context: JasperPlaybackSessionContext) {
        player.setPlaybackRequestWithContentId(contentId, context)
    }
}
