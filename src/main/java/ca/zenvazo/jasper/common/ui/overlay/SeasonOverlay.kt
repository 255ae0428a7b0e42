/*
 * A layout that inflates the season overlay views into itself and binds them to a season overlay
 * view model. bind sets the data binding variables, turns the view model's elements stream into
 * LiveData and observes it. Each emitted list goes to a fresh SeasonListAdapter on the
 * RecyclerView. unbind relies on state stored by bind, the LiveData field and the binding's
 * lifecycleOwnerWrapper, to remove those observers.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.databinding.ViewJasperSeasonOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel

import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

import android.view.LayoutInflater

class SeasonOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding: ViewJasperSeasonOverlayBinding by lazy { inflateBinding(context, this) }

  /**
   * Null until bind runs. It is kept so unbind can remove the observers added in bind.
   */
  private var elementsLiveData: LiveData<List<ListItemViewModel>>? = null

  fun bind(viewModel: JasperSeasonOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
    with(binding) {
      setVariable(BR.viewModel, viewModel)
      this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
      // Setting lifecycleOwner lets LiveData used in the layout's binding expressions update the
      // views.
      this.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
    }

    elementsLiveData = viewModel.elements.asLiveData()

    binding.seasonListRecyclerView.run {
      // Each bind installs a new adapter with a vertical linear layout.
      adapter = SeasonListAdapter(lifecycleOwnerWrapper.lifecycleOwner)
      layoutManager = LinearLayoutManager(context)
      // Every emitted list is sent to the adapter with submitList.
      elementsLiveData?.observe(lifecycleOwnerWrapper.lifecycleOwner) { elements -> submitSeasons(this, elements) }
    }
  }

  fun unbind() {
    // The wrapper is read back from the binding. If bind never ran it is null, and removing
    // observers is skipped.
    binding.lifecycleOwnerWrapper?.let { lifecycleOwnerWrapper ->
      elementsLiveData?.removeObservers(lifecycleOwnerWrapper.lifecycleOwner)
    }
    binding.unbind()
  }

  companion object {
    private fun SeasonOverlay.inflateBinding(context: Context, container: ViewGroup) =
      ViewJasperSeasonOverlayBinding.inflate(LayoutInflater.from(context), container, true)

    /**
     * Does nothing when the RecyclerView has no adapter. Otherwise the adapter is cast to
     * SeasonListAdapter, the type bind installs.
     */
    private fun submitSeasons(view: RecyclerView, elements: List<ListItemViewModel>) {
      view.adapter?.let { adapter ->
        (adapter as SeasonListAdapter).submitList(elements)
      }
    }
  }
}
