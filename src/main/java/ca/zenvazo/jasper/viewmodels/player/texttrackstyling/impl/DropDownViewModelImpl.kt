/*
 * Backs a drop-down picker: a behavior subject holds the current choice, and each element becomes
 * a row whose selection calls setSelectedItem, which updates the subject and notifies
 * onItemChanged.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownItemViewModel
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownViewModel
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class DropDownViewModelImpl<T: JasperPickerValue>(
    initialSelectedItem: T,
    elements: List<T>,
    val onItemChanged: (T) -> Unit
) : JasperDropDownViewModel<T> {

    override val selectedItem: BehaviorSubject<T> = Publishers.behaviorSubject(initialSelectedItem)

    override val elements: List<JasperDropDownItemViewModel> =
        elements.map {
            // Each row shows displayName() and carries key() as its value, and the lambda captures
            // its own element, so selecting row i selects elements[i].
            DropDownItemViewModelImpl(it.displayName(), it.key()) {
                setSelectedItem(it)
            }
        }

    /**
     * The subject is updated first, then onItemChanged gets the same item, and nothing skips a
     * repeat of the current choice.
     */
    override fun setSelectedItem(item: T) {
        selectedItem.value = item
        onItemChanged(item)
    }
}
