/*
 * Picks the localized accessibility label for the play/pause button: stop when playing and
 * stoppable, pause when only playing, play otherwise.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

private class PlayPauseButtonAccessibilityLabel(
    private val i18n: I18N
) : ((Pair<Boolean, Boolean>) -> String) {

    override fun invoke(params: Pair<Boolean, Boolean>): String {
        val (isPlaying, isStoppable) = params

        return when {
            // This case must come before the plain playing case, or stoppable players would be
            // labelled pause.
            isPlaying && isStoppable -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON)
            isPlaying -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
            else -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
        }
    }
}
