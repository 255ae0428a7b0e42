/*
 * Sets a label's text to a single-value stream holding the translated info tooltip, looked up once
 * through I18N each time the configurer is invoked.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

internal class InfoButtonTooltipConfigurer(private val i18n: I18N) :
    (MutableLabelViewModel) -> Unit {

    override fun invoke(label: MutableLabelViewModel) {
        label.text = just(i18n[JasperKWordTranslation.TOOLTIP_INFO])
    }
}
