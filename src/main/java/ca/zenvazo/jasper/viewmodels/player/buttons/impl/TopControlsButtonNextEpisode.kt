/*
 * Next-episode button for the top controls. Its up-next tooltip view model, the stream that
 * decides whether the custom up-next tooltip is shown, and its accessibility role are all passed
 * in at construction.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTooltipViewModel

import com.dralanor.trikot.viewmodels.LabelViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
class TopControlsButtonNextEpisode(
    override var comparableId: String,
    override val upNextTooltipViewModel: JasperUpNextTooltipViewModel,
    override val shouldShowCustomUpNextTooltip: Publisher<Boolean>,
    override var accessibilityRole: Publisher<String>,
    tooltipText: Publisher<String>
) : MutableButtonListItemViewModel(), JasperTopControlsButtonNextEpisode {

    /**
     * Builds the plain tooltip once, as a label whose text is the given stream. The raw stream is
     * not kept as a property, so later changes must replace the label or its text.
     */
    override var tooltip: LabelViewModel = label { it.text = tooltipText }
}
