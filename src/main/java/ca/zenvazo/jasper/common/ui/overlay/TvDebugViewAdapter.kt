/*
 * Maps each debug list item view model to its row layout by type. The base adapter binds every row
 * through the viewModel and lifecycleOwnerWrapper binding variables with the given lifecycle
 * owner.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.BaseListItemViewModelAdapter
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugCloseButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import unnamed.ErrorLogger

/**
 * Adapter for tv debug view.
 */
internal class TvDebugViewAdapter(lifecycleOwner: LifecycleOwner) : BaseListItemViewModelAdapter<ListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    layoutMapper = Companion::layoutForModel,
) {
    companion object {
        fun layoutForModel(model: ListItemViewModel) = when(model) {
            is JasperDebugInfoTextViewModel -> R.layout.view_jasper_tv_debug_text_list_view
            is JasperDebugButtonViewModel -> R.layout.view_jasper_tv_debug_button_list_view
            is JasperDebugCloseButtonViewModel -> R.layout.view_jasper_tv_debug_close_button_view
            else -> {
                // Unsupported item types are logged and given 0, which is not a valid layout
                // resource, instead of throwing here.
                ErrorLogger.log("Unsupported viewModel ${model::class.java.name}")
                0
            }
        }
    }
}
