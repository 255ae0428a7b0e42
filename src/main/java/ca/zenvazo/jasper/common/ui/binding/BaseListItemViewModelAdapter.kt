/*
 * Extends the view-model list adapter so that each bound row gets an accessibility delegate
 * marking it as a button with a collection row index. It can also give the row a fixed view id,
 * looked up by the item's comparableId.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

open class BaseListItemViewModelAdapter<MLI : ListItemViewModel>(
    @IdRes viewModelVariableId: Int,
    @IdRes lifecycleVariableId: Int?,
    lifecycleOwner: LifecycleOwner,
    private val itemIdsList: Map<String, Int>? = null,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback(),
    layoutMapper: (MLI) -> Int,
) : ViewModelAdapter<MLI>(viewModelVariableId, lifecycleVariableId, lifecycleOwner, diffCallback, layoutMapper) {

    /**
     * Positions listed here shift the accessibility index of later rows down; null shifts none.
     */
    var nonFocusableItemsIndexes: List<Int>? = null

    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Counts listed indexes strictly below position. With [0, 3], position 5 becomes row 3 and
        // position 3 becomes row 2; a duplicate index counts twice.
        val itemCountBefore = nonFocusableItemsIndexes?.filter { position > it }?.size ?: 0
        val adjustedPosition = position - itemCountBefore

        val buttonItemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            adjustedPosition, 1, 0, 1, false
        )

        // A new delegate is built on every bind and replaces any delegate a recycled view had.
        val accessibilityDelegate = JasperMutableAccessibilityDelegate()
            .setButtonClassName()
            .updateCollectionItemInfo(buttonItemInfo)

        val view = holder.itemView
        val item = getItem(position)

        ViewCompat.setAccessibilityDelegate(view, accessibilityDelegate)

        // When the id is missing from the map, the view keeps the id it already has.
        itemIdsList?.get(item.comparableId)?.let {
            view.id = it
        }
    }
}
