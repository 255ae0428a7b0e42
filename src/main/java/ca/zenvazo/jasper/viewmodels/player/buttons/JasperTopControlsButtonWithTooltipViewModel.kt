package ca.zenvazo.jasper.viewmodels.player.buttons

import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

/** A top controls button that shows a tooltip while it has the focus. */
interface JasperTopControlsButtonWithTooltipViewModel : JasperTopControlsButtonViewModel {
    val tooltip: LabelViewModel
    val accessibilityRole: Publisher<String>
}
