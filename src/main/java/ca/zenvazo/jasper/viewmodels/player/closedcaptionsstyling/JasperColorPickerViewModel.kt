package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperColorPickerValue
import org.reactivestreams.Publisher

/**
 * The viewModel representing a color picker with the possible colors and the currently
 * selected color.
 */
interface JasperColorPickerViewModel<T: JasperColorPickerValue> {
    /**
     * Emits the current selection, which setSelectedItem replaces.
     */
    val selectedItem: Publisher<T>
    val elements: List<JasperColorPickerItemViewModel>
    fun setSelectedItem(item: T)
}
