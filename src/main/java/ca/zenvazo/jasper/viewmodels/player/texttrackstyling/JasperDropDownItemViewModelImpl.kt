/*
 * Holds one dropdown entry: a label showing displayName, the value string, and a selection action
 * that calls the callback passed in.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class JasperDropDownItemViewModelImpl(
    val displayName: String,
    override val value: String,
    onSelectedAction: () -> Unit
) : JasperDropDownItemViewModel {
    override val label: LabelViewModel =
        label {
            text =
                just(displayName)
        }

    override val onSelection = ViewModelAction { onSelectedAction() }
}
