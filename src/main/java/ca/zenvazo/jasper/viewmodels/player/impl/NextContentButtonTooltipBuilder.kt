/*
 * Sets a label's text to a single-value stream of the localized next-content tooltip. The string
 * is looked up once, when the builder is invoked.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

internal class NextContentButtonTooltipBuilder(private val i18n: I18N) : (MutableLabelViewModel) -> Unit {
    override fun invoke(label: MutableLabelViewModel) {
        label.text = just(i18n.get(JasperKWordTranslation.TOOLTIP_NEXT_CONTENT))
    }
}
