/*
 * Maps the zoom state to the display-mode button's accessibility label. When zoom is active the
 * label offers to decrease size, otherwise to increase it.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class DisplayModeAccessibilityLabelMapper(
    private val i18n: I18N
) : (Boolean) -> String {
    override fun invoke(isZoomActivated: Boolean): String {
        return if (isZoomActivated) {
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISPLAY_MODE_DECREASE_SIZE_BUTTON)
        } else {
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISPLAY_MODE_INCREASE_SIZE_BUTTON)
        }
    }
}
