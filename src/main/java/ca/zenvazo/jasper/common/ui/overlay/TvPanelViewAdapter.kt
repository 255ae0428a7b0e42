/*
 * Adapter for the panel list that binds each item through the BR.viewModel and
 * BR.lifecycleOwnerWrapper variables.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.BaseListItemViewModelAdapter
import com.dralanor.trikot.viewmodels.ListItemViewModel

class TvPanelViewAdapter(lifecycleOwner: LifecycleOwner) : BaseListItemViewModelAdapter<ListItemViewModel>(
    BR.viewModel, BR.lifecycleOwnerWrapper, lifecycleOwner,
    layoutMapper = { viewModel -> getItemLayout(viewModel) }
) {
    companion object {
        /**
         * Every item gets the same row layout; the view model argument is not inspected.
         */
        private fun getItemLayout(viewModel: ListItemViewModel): Int {
            return R.layout.view_jasper_tv_panel_list_item
        }
    }
}
