/*
 * Supplies the generic ViewModelAdapter for playback option lists. Each
 * JasperOptionListItemViewModel is bound to the row's viewModel variable together with its
 * lifecycle owner wrapper.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

class PlaybackOptionViewModelAdapter(lifecycleOwner: LifecycleOwner) : ViewModelAdapter<JasperOptionListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    GenericViewModelDiffCallback(),
    ::resolveLayout
) {
    companion object {
        @LayoutRes
        @Suppress("UNUSED_PARAMETER")
        private fun resolveLayout(viewModel: JasperOptionListItemViewModel): Int {
            return R.layout.view_jasper_settings_option
        }
    }
}
