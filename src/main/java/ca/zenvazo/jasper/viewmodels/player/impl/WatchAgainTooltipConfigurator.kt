package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

/**
 * Configures the [MutableLabelViewModel] tooltip for the "Watch Again" button.
 *
 * Sets the tooltip text to the localized "Watch Again" label using [i18n].
 */
internal class WatchAgainTooltipConfigurator(private val i18n: I18N) :
    (MutableLabelViewModel) -> Unit {
    override fun invoke(label: MutableLabelViewModel) {
        // The localized text is fetched once at configuration, so a later language change leaves
        // it unchanged.
        label.text = just(i18n.get(JasperKWordTranslation.TOOLTIP_WATCH_AGAIN))
    }
}
