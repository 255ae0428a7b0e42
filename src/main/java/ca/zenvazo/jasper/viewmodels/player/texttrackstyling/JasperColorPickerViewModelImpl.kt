/*
 * Exposes a color picker over a fixed set of values. Each element becomes an item whose selection
 * goes back through setSelectedItem. That method keeps the current choice in a BehaviorSubject
 * that starts at initialSelectedItem.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperColorPickerValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.Color

class JasperColorPickerViewModelImpl<T : JasperColorPickerValue>(
    i18n: I18N,
    initialSelectedItem: T,
    elements: Array<T>,
    val onItemChanged: (T) -> Unit,
) : JasperColorPickerViewModel<T> {
    override val selectedItem: BehaviorSubject<T> = Publishers.behaviorSubject(initialSelectedItem)

    override val elements: List<JasperColorPickerItemViewModel> = elements.map { item ->
        JasperColorPickerItemViewModelImpl(
            Color(item.red, item.green, item.blue),
            item.key(),
            just(i18n.get(item.i18nKey)),
            onSelectedAction = { setSelectedItem(item) }
        )
    }

    override fun setSelectedItem(item: T) {
        // The subject is updated before onItemChanged runs, and both happen on every call, even
        // when the same item is chosen again.
        selectedItem.value = item
        onItemChanged(item)
    }
}
