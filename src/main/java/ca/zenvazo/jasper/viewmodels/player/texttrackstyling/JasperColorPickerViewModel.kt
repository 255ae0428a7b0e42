/*
 * Describes a colour picker over values of type T: the swatches, a stream of the current
 * selection, and a setter that changes it.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperColorPickerValue

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperColorPickerViewModel<T> where T : JasperColorPickerValue {
    val elements: List<JasperColorPickerItemViewModel>
    val selectedItem: Publisher<T>

    fun setSelectedItem(item: T)
}
