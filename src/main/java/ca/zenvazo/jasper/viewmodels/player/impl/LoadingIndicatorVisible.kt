/*
 * Returns true whenever the player state is not BUFFERING, and also while buffering if trick play
 * is SeekOnScrub; only buffering with any other trick play gives false.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperTrickPlay

internal object LoadingIndicatorVisible : (Pair<JasperPlayerState, JasperTrickPlay>) -> Boolean {

    override fun invoke(statePlayPair: Pair<JasperPlayerState, JasperTrickPlay>): Boolean =
        with(statePlayPair) {
            first != JasperPlayerState.BUFFERING || second is JasperTrickPlay.SeekOnScrub
        }
}
