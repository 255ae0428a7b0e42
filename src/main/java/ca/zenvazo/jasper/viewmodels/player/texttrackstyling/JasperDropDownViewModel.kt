/*
 * Describes a drop-down over picker values of type T: its entries, a stream of the current
 * selection, and a setter that changes it.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperPickerValue

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperDropDownViewModel<T> where T : JasperPickerValue {
    val elements: List<JasperDropDownItemViewModel>
    val selectedItem: Publisher<T>

    fun setSelectedItem(item: T)
}
