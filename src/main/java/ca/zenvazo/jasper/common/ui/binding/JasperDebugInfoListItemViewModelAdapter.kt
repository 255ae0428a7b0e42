/*
 * Adapter for debug overlay rows that binds each item to the viewModel and lifecycleOwnerWrapper
 * layout variables. It picks phone or TV layouts according to isTV, which is fixed at
 * construction.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

class JasperDebugInfoListItemViewModelAdapter(
    lifecycleOwner: LifecycleOwner,
    isTV: Boolean = false
) : ViewModelAdapter<ListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    GenericViewModelDiffCallback(),
    { viewModel ->
        if (isTV) {
            viewModel.resolveTvDebugLayout()
        } else {
            viewModel.resolveDebugLayout()
        }
    }
)
