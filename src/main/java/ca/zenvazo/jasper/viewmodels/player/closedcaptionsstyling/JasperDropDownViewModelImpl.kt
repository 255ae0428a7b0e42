/*
 * Backs a drop down with a behavior subject that starts at the initial item, plus one entry per
 * array element, labeled by displayName() and keyed by key().
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.api.config.JasperPickerValue
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class JasperDropDownViewModelImpl<T: JasperPickerValue>(
    initialSelectedItem: T,
    elements: Array<T>,
    val onItemChanged: (T) -> Unit
) : JasperDropDownViewModel<T> {
    override val selectedItem: BehaviorSubject<T> = Publishers.behaviorSubject(initialSelectedItem)
    /**
     * Each entry's action captures its own item and passes it to setSelectedItem. Nothing checks
     * that initialSelectedItem is one of the elements, and an empty array gives no entries.
     */
    override val elements: List<JasperDropDownItemViewModel> = elements.map { item ->
        JasperDropDownItemViewModelImpl(
            displayName = item.displayName(),
            value = item.key(),
            onSelectedAction = {
                setSelectedItem(item)
            }
        )
    }

    override fun setSelectedItem(item: T) {
        selectedItem.value = item
        onItemChanged(item)
    }
}
