/*
 * Decides whether the play/pause button is visible, based on the player's platform.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState

private class PlayPauseButtonVisibility(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : ((Pair<Boolean, JasperPlayerState>) -> Boolean) {

    override fun invoke(params: Pair<Boolean, JasperPlayerState>): Boolean {
        val (isPlaying, state) = params

        return when (viewModel.player.platformInformation.platform) {
            // On web the button shows only once playback has ended; elsewhere it shows while
            // playing or buffering.
            JasperPlatform.WEB -> state == JasperPlayerState.ENDED
            else -> state == JasperPlayerState.BUFFERING || isPlaying
        }
    }
}
