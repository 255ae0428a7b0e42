/*
 * Adapter for the debug overlay list that picks a row layout by the concrete type of each item
 * view model and binds it through the viewModel and lifecycleOwnerWrapper binding variables.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import unnamed.ErrorLogger

class DebugInfoListItemViewModelAdapter(
    lifecycleOwner: LifecycleOwner
) : ViewModelAdapter<ListItemViewModel>(
    BR.viewModel, BR.lifecycleOwnerWrapper, lifecycleOwner, GenericViewModelDiffCallback(), ::layoutForModel
) {
    companion object {
        fun layoutForModel(model: ListItemViewModel): Int {
            // Text and button debug models get their own layouts; any other type is logged and
            // mapped to 0, which is not a valid resource id.
            return when (model) {
                is JasperDebugInfoTextViewModel -> R.layout.view_jasper_debug_text_list_view
                is JasperDebugButtonViewModel -> R.layout.view_jasper_debug_button_list_view
                else -> return 0.also {
                    ErrorLogger.log("Unsupported viewModel ${model::class.java.name}")
                }
            }
        }
    }
}
