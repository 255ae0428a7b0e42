/*
 * Returns the localized accessibility label for the closed captions button, chosen from whether
 * captions are currently on.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class ClosedCaptionsButtonAccessibilityLabel(private val i18n: I18N) : Function1<Boolean, String> {
    /**
     * The label names the action a tap performs, so active captions read as "disable" and inactive
     * captions read as "enable".
     */
    override fun invoke(active: Boolean) = if (active) {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON)
    } else {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON)
    }
}
