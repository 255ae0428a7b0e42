/*
 * Backs a color picker by keeping the current choice in a behavior subject seeded with the initial
 * value and building one item view model per element. Selecting an item goes through
 * setSelectedItem, which updates the subject and then notifies the owner through onItemChanged.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperColorPickerValue
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperColorPickerItemViewModel
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperColorPickerViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.Color

class ColorPickerViewModelImpl<T: JasperColorPickerValue>(
    i18n: I18N,
    initialSelectedItem: T,
    elements: List<T>,
    val onItemChanged: (T) -> Unit
) : JasperColorPickerViewModel<T> {

    override val selectedItem: BehaviorSubject<T> = Publishers.behaviorSubject(initialSelectedItem)

    /**
     * Each item's color comes from the value's red, green and blue fields, and its label is looked
     * up once at construction and emitted as a fixed value.
     */
    override val elements: List<JasperColorPickerItemViewModel> =
        elements.map { value ->
            ColorPickerItemViewModelImpl(
                Color(value.red, value.green, value.blue),
                value.key(),
                just(i18n.get(value.i18nKey))
            ) { setSelectedItem(value) }
        }

    /**
     * The subject holds the new item before onItemChanged is called, and the item need not be one
     * of elements.
     */
    override fun setSelectedItem(item: T) {
        selectedItem.value = item
        onItemChanged(item)
    }
}
