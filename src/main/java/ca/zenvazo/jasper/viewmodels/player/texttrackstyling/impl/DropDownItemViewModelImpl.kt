/*
 * Turns a display name and key into a drop-down row with a fixed text label and an action that
 * runs the given callback when the row is selected.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class DropDownItemViewModelImpl(
    val displayName: String,
    override val value: String,
    onSelectedAction: () -> Unit
) : JasperDropDownItemViewModel {
    override val label: LabelViewModel =
        label {
            // The label emits displayName once through just, so changing the shown text means
            // building a new item.
            text = just(displayName)
        }
    override val onSelection: ViewModelAction = ViewModelAction { onSelectedAction() }
}
