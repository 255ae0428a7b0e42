package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTooltipViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

/**
 * The top controls button that plays the next episode; near the end of an episode its tooltip can
 * be the up next proposal instead of the plain one.
 */
interface JasperTopControlsButtonNextEpisode : JasperTopControlsButtonViewModel {
    val tooltip: LabelViewModel
    val upNextTooltipViewModel: JasperUpNextTooltipViewModel
    val shouldShowCustomUpNextTooltip: Publisher<Boolean>
    val accessibilityRole: Publisher<String>
}
