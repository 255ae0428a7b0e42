/*
 * Picks the play/pause tooltip text from the player state and a stoppable flag.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.kword.I18N

private class PlayPauseTooltip(
    private val i18n: I18N
) : ((Pair<JasperPlayerState, Boolean>) -> String) {

    override fun invoke(params: Pair<JasperPlayerState, Boolean>): String {
        val (playerState, isStoppable) = params

        // Computed first for the active states: stop wording when stoppable, pause wording
        // otherwise.
        val defaultValue = if (isStoppable)
            i18n.get(JasperKWordTranslation.TOOLTIP_STOP)
        else i18n.get(JasperKWordTranslation.TOOLTIP_PAUSE)

        return when (playerState) {
            // Ad playback counts as active, so PLAYING_AD shows stop or pause; PAUSED and all
            // other states show play.
            JasperPlayerState.PLAYING, JasperPlayerState.BUFFERING, JasperPlayerState.PLAYING_AD -> defaultValue
            else -> i18n.get(JasperKWordTranslation.TOOLTIP_PLAY)
        }
    }
}
