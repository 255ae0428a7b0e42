package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

/**
 * Configures the [MutableLabelViewModel] tooltip for the "Skip Backward" button.
 *
 * Sets the tooltip text to the localized [JasperKWordTranslation.TOOLTIP_REWIND_10] label using [i18n].
 */
internal class SkipBackwardTooltipConfigurator(private val i18n: I18N) :
    (MutableLabelViewModel) -> Unit {
    override fun invoke(label: MutableLabelViewModel) {
        // The localized text is read once here, so a later language change leaves this label
        // unchanged.
        label.text = just(i18n.get(JasperKWordTranslation.TOOLTIP_REWIND_10))
    }
}
