package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.api.config.JasperPickerValue
import org.reactivestreams.Publisher

/**
 * The viewModel representing a drop down with the possible values and the currently
 * selected value.
 */
interface JasperDropDownViewModel<T: JasperPickerValue> {
    /**
     * Emits the current selection, which setSelectedItem replaces.
     */
    val selectedItem: Publisher<T>
    val elements: List<JasperDropDownItemViewModel>
    fun setSelectedItem(item: T)
}
