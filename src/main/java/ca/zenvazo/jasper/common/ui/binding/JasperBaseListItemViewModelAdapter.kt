/*
 * Extends the library's view-model adapter so that each bound row also gets an accessibility
 * delegate that describes it as a button in a one-column collection. It can also give the row a
 * fixed view id looked up by the item's comparableId. The base class binds the row first, and this
 * class then adds the accessibility and id changes on top.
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

open class JasperBaseListItemViewModelAdapter<MLI : ListItemViewModel>(
    @IdRes viewModelVariableId: Int,
    @IdRes lifecycleVariableId: Int?,
    lifecycleOwner: LifecycleOwner,
    itemIdsList: Map<String, Int>? = null,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback(),
    layoutMapper: (viewModel: MLI) -> Int
) : ViewModelAdapter<MLI>(viewModelVariableId, lifecycleVariableId, lifecycleOwner, diffCallback, layoutMapper) {
    private val itemIds = itemIdsList

    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        // A new delegate is built on every bind and reports the row at row index position, column
        // 0, with row and column spans of 1 and no heading flag; for example, position 3 becomes
        // row 3, column 0.
        val mutableAccessibilityDelegateUpdatedWithCollectionItem = JasperMutableAccessibilityDelegate()
            .setButtonClassName()
            .updateCollectionItemInfo(
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    position,
                    1,
                    0,
                    1,
                    false
                )
            )
        val holderView = holder.itemView
        val viewModel = getItem(position)

        ViewCompat.setAccessibilityDelegate(holderView, mutableAccessibilityDelegateUpdatedWithCollectionItem)
        // A null map, or a comparableId that is not in the map, leaves the view id as it is.
        itemIds?.get(viewModel.comparableId)?.let {
            holderView.id = it
        }
    }
}
