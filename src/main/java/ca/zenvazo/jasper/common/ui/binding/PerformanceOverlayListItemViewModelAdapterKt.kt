/*
 * Connects a RecyclerView to a JasperPerformanceOverlayViewModel through data binding. The view
 * model's elements stream is observed for the wrapped lifecycle owner, and each list it emits goes
 * to the RecyclerView's PerformanceOverlayListItemViewModelAdapter. Once the adapter has committed
 * a list, the layout manager's saved state is read back into it.
 */
@file:JvmName("PerformanceOverlayListItemViewModelAdapterKt")

package ca.zenvazo.jasper.common.ui.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

private fun submitListPreservingState(view: RecyclerView, list: List<ListItemViewModel>) {
    (view.adapter as PerformanceOverlayListItemViewModelAdapter?)?.submitList(list) { view.preserveLayoutState() }
}

@BindingAdapter("performanceListViewModel", "lifecycleOwnerWrapper", requireAll = true)
fun RecyclerView.bindPerformanceListViewModel(
    listViewModel: JasperPerformanceOverlayViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper
) {
    listViewModel.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) { submitListPreservingState(this, it) }
}

internal fun RecyclerView.preserveLayoutState() {
    var layoutState = layoutManager?.onSaveInstanceState()
    layoutManager?.onRestoreInstanceState(layoutState)
}
