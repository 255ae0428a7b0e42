package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

/**
 * Configures the [MutableLabelViewModel] tooltip for the "Share" button.
 *
 * Sets the tooltip's text to the localized "Share" label based on [i18n].
 */
internal class ShareTooltipConfigurator(private val i18n: I18N) :
    (MutableLabelViewModel) -> Unit {
    override fun invoke(label: MutableLabelViewModel) {
        // The text is resolved once at configuration, so later language changes are not reflected
        // here.
        label.text = just(i18n.get(JasperKWordTranslation.TOOLTIP_SHARE))
    }
}
