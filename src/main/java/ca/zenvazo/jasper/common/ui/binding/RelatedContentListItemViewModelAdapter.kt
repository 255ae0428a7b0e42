/*
 * Maps related-content rows to their layouts for the generic ViewModelAdapter. Each row reaches
 * its layout through the item binding variable, alongside the lifecycle owner wrapper.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

class RelatedContentListItemViewModelAdapter(lifecycleOwner: LifecycleOwner) : ViewModelAdapter<ListItemViewModel>(
    BR.item,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    GenericViewModelDiffCallback(),
    ::resolveLayout
) {
    companion object {
        @LayoutRes
        private fun resolveLayout(viewModel: ListItemViewModel): Int {
            // Content items, the restart button and the separator each get a dedicated layout; any
            // other ListItemViewModel falls back to the generic list item layout.
            return when (viewModel) {
                is RelatedContentItemAndroidViewModel -> R.layout.view_related_content_list_item
                is RestartButtonAndroidViewModel -> R.layout.view_related_content_restart_button_item
                is RelatedContentSeparatorViewModel -> R.layout.view_related_content_separator_item
                else -> R.layout.view_generic_list_item
            }
        }
    }
}
