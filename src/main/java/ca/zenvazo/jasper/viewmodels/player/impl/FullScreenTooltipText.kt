/*
 * Maps a fullscreen flag to tooltip text. True gives the exit-fullscreen string and false the
 * enter-fullscreen string, each looked up through i18n on every call.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class FullScreenTooltipText(private val i18n: I18N) : (Boolean) -> String {
    override fun invoke(isExit: Boolean): String {
        return if (isExit) i18n.get(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
        else i18n.get(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
    }
}
