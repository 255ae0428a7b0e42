/*
 * Holds one choice of a color picker: its color, its value string and an accessibility label, with
 * selection forwarded to the callback passed in.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperColorPickerItemViewModelImpl(
    override val color: Color,
    override val value: String,
    override val accessibilityLabel: Publisher<String>,
    onSelectedAction: () -> Unit
) : JasperColorPickerItemViewModel {
    override val onSelection = ViewModelAction { onSelectedAction() }
}
