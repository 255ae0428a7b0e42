/*
 * Shows the pause glyph only for PLAYING and BUFFERING; every other state returns false.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlayerState

private object PlayPauseButtonShouldDisplayPause : ((JasperPlayerState) -> Boolean) {

    override fun invoke(playerState: JasperPlayerState) =
        playerState == JasperPlayerState.PLAYING || playerState == JasperPlayerState.BUFFERING
}
