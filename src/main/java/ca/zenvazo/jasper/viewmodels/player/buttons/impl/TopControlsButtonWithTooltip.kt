/*
 * Top-controls button keyed by the id given to its constructor, with a tooltip label and an
 * accessibility role that callers replace after construction.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonWithTooltipViewModel

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
class TopControlsButtonWithTooltip(
        override var comparableId: String
) : MutableButtonListItemViewModel(), JasperTopControlsButtonWithTooltipViewModel {
    /**
     * Starts as an empty mutable label until a caller assigns another label or sets this label's
     * text.
     */
    override var tooltip: LabelViewModel = MutableLabelViewModel()
    /**
     * Emits no role until a caller assigns another publisher.
     */
    override var accessibilityRole: Publisher<String> = Publishers.never()
}
