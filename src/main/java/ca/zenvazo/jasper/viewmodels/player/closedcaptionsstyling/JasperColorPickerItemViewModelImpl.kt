/*
 * Holds one color picker swatch built from fixed values; choosing it runs the caller's callback.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperColorPickerItemViewModelImpl(
    override val color: Color,
    override val value: String,
    override val accessibilityLabel: Publisher<String>,
    onSelectedAction: () -> Unit
) : JasperColorPickerItemViewModel {

    /**
     * Wraps the plain callback so the view layer can trigger it; the action adds no other
     * behavior.
     */
    override val onSelection = ViewModelAction {
        onSelectedAction()
    }
}
