/*
 * Adapter that shows TV panel option list-item view models using a single list item layout.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.tv.settings.option.JasperTvPanelOptionListItemViewModel

import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * Passes the binding ids for the view model and lifecycle owner wrapper, the given lifecycle
 * owner, a generic diff callback, and a layout provider that returns the same layout for every
 * item.
 */
class JasperTvPanelOptionAdapter(lifecycleOwner: LifecycleOwner) :
    ViewModelAdapter<JasperTvPanelOptionListItemViewModel>(
        BR.viewModel,
        BR.lifecycleOwnerWrapper,
        lifecycleOwner,
        GenericViewModelDiffCallback(),
        { R.layout.view_jasper_tv_panel_list_item }
    )
