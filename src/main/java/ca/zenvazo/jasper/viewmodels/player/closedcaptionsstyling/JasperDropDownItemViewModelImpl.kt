/*
 * Holds one drop down entry whose label shows a fixed display name and whose selection runs the
 * caller's callback.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class JasperDropDownItemViewModelImpl(
    val displayName: String,
    override val value: String,
    onSelectedAction: () -> Unit
) : JasperDropDownItemViewModel {

    /**
     * The text is a single-value stream of displayName, so the label stays the same after
     * construction.
     */
    override val label: LabelViewModel = label {
        text = displayName.just()
    }
    override val onSelection = ViewModelAction {
        onSelectedAction()
    }
}
