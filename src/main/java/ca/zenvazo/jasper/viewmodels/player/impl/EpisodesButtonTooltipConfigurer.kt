/*
 * Sets the tooltip label to the episode-list text. The text is looked up through i18n once per
 * invoke and emitted as a single constant value.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

internal class EpisodesButtonTooltipConfigurer(private val i18n: I18N) :
    (MutableLabelViewModel) -> Unit {
    override fun invoke(label: MutableLabelViewModel) {
        label.text = just(i18n.get(JasperKWordTranslation.TOOLTIP_EPISODE_LIST))
    }
}
