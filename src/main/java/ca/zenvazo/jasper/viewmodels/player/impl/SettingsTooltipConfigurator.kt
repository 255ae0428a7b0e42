package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

/**
 * Configures the [MutableLabelViewModel] tooltip for the "Settings" button.
 *
 * Sets the tooltip's text to the localized "Settings" label based on [i18n].
 */
internal class SettingsTooltipConfigurator(private val i18n: I18N) :
    (MutableLabelViewModel) -> Unit {
    override fun invoke(label: MutableLabelViewModel) {
        // The text is resolved once here, so a later language change does not update this label.
        label.text = just(i18n.get(JasperKWordTranslation.TOOLTIP_SETTINGS))
    }
}
