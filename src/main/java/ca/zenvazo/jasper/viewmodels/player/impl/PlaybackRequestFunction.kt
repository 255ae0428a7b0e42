/*
 * Adapts the player's content-id playback request into a two-argument function, so callers can
 * start playback with a content id and session context without holding the player.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext

internal class PlaybackRequestFunction(
    private val player: JasperKorePlayer,
) : (String, JasperPlaybackSessionContext) -> Unit {
    override operator fun invoke(
        contentId: String,
        context: JasperPlaybackSessionContext,
    ) {
        player.setPlaybackRequestWithContentId(contentId, context)
    }
}
