/*
 * Sets the closed captions tooltip text to its localized translation, which just wraps into a
 * publisher because the label text is fixed once configured.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

internal class ClosedCaptionsTooltipConfigurator(
    private val i18n: I18N
) : (MutableLabelViewModel) -> Unit {
    override fun invoke(captionsTooltip: MutableLabelViewModel) {
        captionsTooltip.text = i18n.get(JasperKWordTranslation.TOOLTIP_CLOSED_CAPTIONS).just()
    }
}
