/*
 * Feeds the debug overlay's element stream into a RecyclerView whose adapter is a
 * DebugInfoListItemViewModelAdapter and restores the layout manager state after each list update.
 */
@file:JvmName("DebugInfoListItemViewModelAdapterKt")

package ca.zenvazo.jasper.common.ui.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

@BindingAdapter("debugListViewModel", "lifecycleOwnerWrapper")
fun RecyclerView.bindDebugListViewModel(
    listViewModel: JasperDebugOverlayViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper
) {
    listViewModel.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) {
        this.submitList(it)
    }
}

/**
 * The as-cast does nothing for a null adapter but throws for an adapter of any other type.
 */
fun RecyclerView.submitList(list: List<ListItemViewModel>) {
    (this.adapter as DebugInfoListItemViewModelAdapter?)?.submitList(list) {
        preserveScrollState(this)
    }
}

/**
 * Saves the layout manager state and restores it at once; it runs from the submitList commit
 * callback.
 */
fun preserveScrollState(view: RecyclerView) {
    val state = view.layoutManager?.onSaveInstanceState()
    view.layoutManager?.onRestoreInstanceState(state)
}
