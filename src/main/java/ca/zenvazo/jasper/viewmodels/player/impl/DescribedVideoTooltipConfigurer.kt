/*
 * Gives the described-video tooltip label fixed text, looked up once per invoke and wrapped in a
 * single-value publisher.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

internal class DescribedVideoTooltipConfigurer(
    private val i18n: I18N
) : (MutableLabelViewModel) -> Unit {
    override fun invoke(label: MutableLabelViewModel) {
        label.text = just(i18n.get(JasperKWordTranslation.TOOLTIP_DESCRIBED_VIDEO))
    }
}
