/*
 * Implements the general stall recovery button. The label text is a fixed string. Visibility and
 * tap action are streams handed in by the caller.
 */
package ca.zenvazo.jasper.viewmodels.player.stall.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryButtonViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class StallRecoveryButtonViewModelImpl(
    private val buttonText: String,
    hidden: Publisher<Boolean>,
    action: Publisher<ViewModelAction>
) : MutableViewModel(), JasperStallRecoveryButtonViewModel {
    override var hidden: Publisher<Boolean> = hidden
    override var action: Publisher<ViewModelAction> = action
    /**
     * Emits false, so the button is not flagged as an accessibility element.
     */
    override var isAccessibilityElement: Publisher<Boolean> = false.just()
    /**
     * The label helper passes a mutable label to configureLabel. buttonText is already set at this
     * point because constructor properties are initialized before body properties.
     */
    override val label: LabelViewModel = label { configureLabel(it) }

    private fun configureLabel(model: MutableLabelViewModel) {
        model.text = buttonText.just()
    }
}
