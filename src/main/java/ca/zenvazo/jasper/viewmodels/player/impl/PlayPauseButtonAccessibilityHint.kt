/*
 * Maps a playing flag and a stoppable flag to the localized accessibility hint and spoken
 * announcement for the play/pause button. While playing, the stoppable flag chooses stop wording
 * over pause wording. When not playing, the flag is ignored and play wording is used.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint

private class PlayPauseButtonAccessibilityHint(
    private val i18n: I18N
) : ((Pair<Boolean, Boolean>) -> ViewModelAccessibilityHint) {

    override fun invoke(params: Pair<Boolean, Boolean>): ViewModelAccessibilityHint {
        // The first element is the playing flag and the second is the stoppable flag, matching the
        // label and image mappers.
        val (isPlaying, isStoppable) = params

        return if (isPlaying) {
            val hint = when {
                isStoppable -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT)
                else -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT)
            }
            val announcement = when {
                isStoppable -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT)
                else -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
            }
            // The hint and the announcement always come from the same stop or pause pair.
            ViewModelAccessibilityHint(hint, announcement = announcement)
        } else {
            ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                announcement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
            )
        }
    }
}
