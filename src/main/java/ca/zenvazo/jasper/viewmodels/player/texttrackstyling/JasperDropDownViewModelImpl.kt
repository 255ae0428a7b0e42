/*
 * Exposes a dropdown over a fixed set of values, mapping each one to an item labelled by
 * displayName() with value key(). It tracks the choice in a BehaviorSubject that starts at
 * initialSelectedItem.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.api.config.JasperPickerValue
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class JasperDropDownViewModelImpl<T : JasperPickerValue>(
    initialSelectedItem: T,
    elements: Array<T>,
    val onItemChanged: (T) -> Unit
) : JasperDropDownViewModel<T> {
    override val selectedItem: BehaviorSubject<T> = Publishers.behaviorSubject(initialSelectedItem)
    override val elements: List<JasperDropDownItemViewModel> = elements.map { item ->
        JasperDropDownItemViewModelImpl(item.displayName(), item.key(), onSelectedAction = { setSelectedItem(item) })
    }

    override fun setSelectedItem(item: T) {
        // Subscribers of selectedItem see the new item before onItemChanged is called.
        selectedItem.value = item
        onItemChanged(item)
    }
}
