/*
 * Binds each ListItemViewModel to one bottom-button item layout through the shared base adapter,
 * which receives the binding variable ids for the view model and lifecycle, the lifecycle owner,
 * and the optional map of item ids.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.BaseListItemViewModelAdapter
import com.dralanor.trikot.viewmodels.ListItemViewModel

class TvBottomControlsOverlayAdapter
    constructor(
        lifecycleOwner: LifecycleOwner,
        itemIdsList: Map<String, Int>? = null,
    ) : BaseListItemViewModelAdapter<ListItemViewModel>(
            viewModelVariableId = BR.viewModel,
            lifecycleVariableId = BR.lifecycleOwnerWrapper,
            lifecycleOwner = lifecycleOwner,
            itemIdsList = itemIdsList,
            layoutMapper = { getLayoutId(it) },
        ) {
        private companion object {
            /**
             * The model is ignored, so every item uses this same layout and the list has a single
             * layout type.
             */
            fun getLayoutId(model: ListItemViewModel) = R.layout.view_jasper_tv_bottom_button_list_item
        }
    }
