/*
 * Adapts a list of item view models to rows, choosing each row's layout from the item's type and
 * using GenericViewModelDiffCallback to work out updates. Each row gets its view model and
 * lifecycle owner wrapper through the BR.viewModel and BR.lifecycleOwnerWrapper ids.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import unnamed.ErrorLogger

class ContentListAdapter(lifecycleOwner: LifecycleOwner) :
    ViewModelAdapter<ListItemViewModel>(
        BR.viewModel,
        BR.lifecycleOwnerWrapper,
        lifecycleOwner,
        GenericViewModelDiffCallback(),
        ::resolveLayout
    ) {

    companion object {
        /**
         * Only JasperContentSwitcherListItemViewModel has a layout here; any other type is logged
         * and gets 0 as its layout id.
         */
        private fun resolveLayout(viewModel: ListItemViewModel): Int {
            return when (viewModel) {
                is JasperContentSwitcherListItemViewModel -> {
                    R.layout.view_jasper_content_switcher_list_item
                }

                else -> {
                    ErrorLogger.e("Unsupported viewModel ${viewModel.javaClass.name}")
                    0
                }
            }
        }
    }
}
