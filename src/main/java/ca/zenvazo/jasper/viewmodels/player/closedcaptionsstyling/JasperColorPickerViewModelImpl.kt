/*
 * Backs a color picker with a behavior subject that starts at the initial item, plus one swatch
 * per array entry in array order. Choosing a swatch and calling setSelectedItem directly both
 * update the subject, then notify onItemChanged.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperColorPickerValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.Color

class JasperColorPickerViewModelImpl<T: JasperColorPickerValue>(
    i18n: I18N,
    initialSelectedItem: T,
    elements: Array<T>,
    val onItemChanged: (T) -> Unit
) : JasperColorPickerViewModel<T> {
    override val selectedItem: BehaviorSubject<T> = Publishers.behaviorSubject(initialSelectedItem)
    override val elements: List<JasperColorPickerItemViewModel> = elements.map { item ->
        JasperColorPickerItemViewModelImpl(
            color = Color(
                red = item.red,
                green = item.green,
                blue = item.blue
            ),
            value = item.key(),
            accessibilityLabel = i18n.get(item.i18nKey).just(),
            onSelectedAction = {
                setSelectedItem(item)
            }
        )
    }

    /**
     * The subject changes before onItemChanged runs, and the callback runs even when the item
     * equals the current selection.
     */
    override fun setSelectedItem(item: T) {
        selectedItem.value = item
        onItemChanged(item)
    }
}
