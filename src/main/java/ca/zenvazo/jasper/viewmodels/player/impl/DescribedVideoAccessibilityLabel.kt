/*
 * Returns the localized accessibility label for the described video button, naming the action a
 * tap performs.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class DescribedVideoAccessibilityLabel(private val i18n: I18N) : Function1<Boolean, String> {
    /**
     * Active described video reads as "disable", and inactive described video reads as "enable".
     */
    override fun invoke(active: Boolean) = if (active) {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON)
    } else {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON)
    }
}
