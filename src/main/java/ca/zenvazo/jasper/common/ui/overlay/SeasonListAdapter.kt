/*
 * Adapts a list of item view models to a RecyclerView. The two BR ids name the data binding
 * variables that receive each item's view model and the lifecycle wrapper.
 * GenericViewModelDiffCallback is used to compare lists. layoutFor picks each row's layout.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonListItemViewModel

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

import unnamed.ErrorLogger

public class SeasonListAdapter(lifecycleOwner: LifecycleOwner) :
    ViewModelAdapter<ListItemViewModel>(
        BR.viewModel,
        BR.lifecycleOwnerWrapper,
        lifecycleOwner,
        GenericViewModelDiffCallback<ListItemViewModel>(),
        Companion::layoutFor) {

    companion object {

    /** Returns the layout id associated with the provided view model */
    public fun layoutFor(viewModel: ListItemViewModel): Int {
      // Only JasperSeasonListItemViewModel has a layout. Any other type is reported to ErrorLogger
      // and gets 0, which is not a valid layout id.
      return when (viewModel) {
        is JasperSeasonListItemViewModel -> R.layout.view_jasper_season_list_item
        else -> {
          ErrorLogger.unreachable("Unsupported viewModel ${viewModel.javaClass.name}")
          0
        }
      }
    }
  }
}
