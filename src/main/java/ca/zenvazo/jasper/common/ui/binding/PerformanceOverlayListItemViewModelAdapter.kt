/*
 * Chooses the row layout for each item in a performance overlay list and hands that choice to the
 * generic ViewModelAdapter. The adapter also gets the data-binding variable ids for the item and
 * its lifecycle owner wrapper. JasperPerformanceItemViewModel is the only item type with a layout,
 * and diffing is left to GenericViewModelDiffCallback.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import unnamed.ErrorLogger

class PerformanceOverlayListItemViewModelAdapter(lifecycleOwner: LifecycleOwner) : ViewModelAdapter<ListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    GenericViewModelDiffCallback(),
    ::resolveLayout
) {
    companion object {
        @LayoutRes
        private fun resolveLayout(viewModel: ListItemViewModel): Int {
            return when (viewModel) {
                is JasperPerformanceItemViewModel -> R.layout.view_jasper_performance_value_view
                else -> {
                    // Any other item type is reported through ErrorLogger and resolves to 0
                    // instead of a layout id.
                    ErrorLogger.log("Unsupported viewModel ${viewModel::class.java.name}")
                    0
                }
            }
        }
    }
}
