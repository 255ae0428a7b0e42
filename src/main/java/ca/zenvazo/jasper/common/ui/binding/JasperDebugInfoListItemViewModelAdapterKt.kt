/*
 * Connects a debug overlay's element stream to a RecyclerView and maps debug item view models to
 * their layouts. Text items and button items each have a phone layout and a TV layout. Any other
 * item type throws, so the adapter can show only these two kinds.
 */
@file:JvmName("JasperDebugInfoListItemViewModelAdapterKt")

package ca.zenvazo.jasper.common.ui.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

@BindingAdapter("debugListViewModel", "lifecycleOwnerWrapper")
fun RecyclerView.bindDebugListViewModel(
    listViewModel: JasperDebugOverlayViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper
) {
    // The adapter must already be set on the view: when it is null the emission is dropped, and an
    // adapter of any other type fails the cast.
    listViewModel.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) { list ->
        val adapter = this.adapter as JasperDebugInfoListItemViewModelAdapter?
        adapter?.submitList(list) {
            // Runs after the diff is committed, saving the layout manager's state and reapplying
            // it at once so that its position carries over the list update.
            val layoutManagerState = layoutManager?.onSaveInstanceState()
            layoutManager?.onRestoreInstanceState(layoutManagerState)
        }
    }
}

fun ListItemViewModel.resolveDebugLayout(): Int {
    return when (this) {
        is JasperDebugInfoTextViewModel -> {
            R.layout.view_jasper_debug_text_list_view
        }
        is JasperDebugButtonViewModel -> {
            R.layout.view_jasper_debug_button_list_view
        }
        else -> throw RuntimeException("Unsupported viewModel ${this.javaClass.name}")
    }
}

fun ListItemViewModel.resolveTvDebugLayout(): Int {
    return when (this) {
        is JasperDebugInfoTextViewModel -> {
            R.layout.view_jasper_tv_debug_text_list_view
        }
        is JasperDebugButtonViewModel -> {
            R.layout.view_jasper_tv_debug_button_list_view
        }
        else -> throw RuntimeException("Unsupported viewModel ${this.javaClass.name}")
    }
}
