/*
 * Adapter for the performance overlay list that binds each item through BR.viewModel and
 * BR.lifecycleOwnerWrapper and chooses a row layout from the item's runtime type.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.BaseListItemViewModelAdapter
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import unnamed.ErrorLogger

class TvPerformanceViewAdapter(lifecycleOwner: LifecycleOwner) : BaseListItemViewModelAdapter<ListItemViewModel>(
    BR.viewModel, BR.lifecycleOwnerWrapper, lifecycleOwner,
    layoutMapper = { viewModel -> getItemLayout(viewModel) }
) {
    companion object {
        fun getItemLayout(viewModel: ListItemViewModel): Int {
            // Only JasperPerformanceItemViewModel maps to a real layout; any other type has its
            // class name logged and is mapped to 0.
            return when (viewModel) {
                is JasperPerformanceItemViewModel -> R.layout.view_jasper_tv_performance_value_view
                else -> {
                    ErrorLogger.log("Unsupported viewModel ${viewModel::class.java.name}")
                    0
                }
            }
        }
    }
}
