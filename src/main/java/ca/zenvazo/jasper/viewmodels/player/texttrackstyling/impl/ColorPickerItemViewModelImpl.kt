/*
 * Wraps one color swatch for a picker list: it holds the color, its key string and an
 * accessibility label, and turns a plain callback into a selection action.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperColorPickerItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class ColorPickerItemViewModelImpl(
    override val color: Color,
    override val value: String,
    override val accessibilityLabel: Publisher<String>,
    onSelectedAction: () -> Unit
) : JasperColorPickerItemViewModel {
    /**
     * The callback runs each time the action runs, not when the item is constructed.
     */
    override val onSelection: ViewModelAction = ViewModelAction { onSelectedAction() }
}
