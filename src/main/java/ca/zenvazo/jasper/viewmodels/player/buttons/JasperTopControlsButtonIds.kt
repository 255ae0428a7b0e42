/*
 * Shared string ids for the restart and next-episode buttons in the top controls.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
object JasperTopControlsButtonIds {
    const val RESTART_BUTTON_ID = "restartButtonId"
    const val NEXT_EPISODE_BUTTON_ID = "nextEpisodeButtonId"
}
