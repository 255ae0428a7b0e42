/*
 * Adapter for playback settings option rows that binds each item to the viewModel and
 * lifecycleOwnerWrapper variables using the generic diff callback.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

class JasperPlaybackOptionViewModelAdapter(
    lifecycleOwner: LifecycleOwner
) : ViewModelAdapter<JasperOptionListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    GenericViewModelDiffCallback(),
    {
        it.resolveOptionLayout()
    }
)

/**
 * Every option item maps to the same settings option layout, whatever its state.
 */
private fun JasperOptionListItemViewModel.resolveOptionLayout(): Int {
    return R.layout.view_jasper_settings_option
}
