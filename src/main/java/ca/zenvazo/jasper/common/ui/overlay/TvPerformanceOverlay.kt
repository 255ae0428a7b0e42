/*
 * Shows a non-focusable overlay that lists performance items from a
 * JasperPerformanceOverlayViewModel, built on TvBaseSubview. bind inflates the layout and sets the
 * binding variables and lifecycle owner. It then feeds the element stream into a vertical list
 * whose adapter picks a row layout per item type. hideAndUnbind always hides the view, and tears
 * down the bindings and observers only if the layout was ever inflated; it then clears the stored
 * view model and LiveData.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.databinding.ViewJasperTvPerformanceOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.bindViewModel

class TvPerformanceOverlay
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {
    companion object {
        private fun inflateBinding(context: Context, overlay: TvPerformanceOverlay): ViewJasperTvPerformanceOverlayBinding {
            return ViewJasperTvPerformanceOverlayBinding.inflate(LayoutInflater.from(context), overlay, true)
        }

        private fun focusRecyclerView(overlay: TvPerformanceOverlay) {
            overlay.recyclerView.requestFocus()
        }

        private fun submitElements(
            tvPanelRecyclerView: RecyclerView,
            tvPanelView: TvPerformanceOverlay,
            elements: List<ListItemViewModel>
        ) {
            (tvPanelRecyclerView.adapter as TvPerformanceViewAdapter).submitList(elements) {
                // After each submit, focus is requested on the list only when the overlay
                // itself is focusable.
                if (tvPanelView.isFocusable) {
                    focusRecyclerView(tvPanelView)
                }
            }
        }
    }

    var viewModel: JasperPerformanceOverlayViewModel? = null
    var elementsLiveData: LiveData<List<ListItemViewModel>>? = null

    // Kept as a separate Lazy so its initialization state can be checked without triggering
    // inflation.
    private val bindingLazy = lazy {
        inflateBinding(context, this)
    }

    // Lets hideAndUnbind skip teardown without inflating the layout just to unbind it.
    private val hasBeenInflated
        get() = bindingLazy.isInitialized()

    private val binding: ViewJasperTvPerformanceOverlayBinding by bindingLazy

    private val recyclerView: RecyclerView
        get() = binding.tvPerformanceOverlayRecyclerView

    init {
        // Off by default, so submitElements does not move focus to the list unless focusability is
        // turned on elsewhere.
        isFocusable = false
    }

    // Never consumes key events and returns false for every event, including null.
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean = false

    fun bind(viewModel: JasperPerformanceOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // update while that owner is active.
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        bindViewModel(this, viewModel, lifecycleOwnerWrapper)

        elementsLiveData = viewModel.elements.asLiveData()

        // Inside run, context and this refer to the RecyclerView, which is why the overlay is
        // passed as this@TvPerformanceOverlay.
        recyclerView.run {
            adapter = TvPerformanceViewAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            elementsLiveData?.observe(
                lifecycleOwnerWrapper.lifecycleOwner,
                { elements -> submitElements(recyclerView, this@TvPerformanceOverlay, elements) }
            )
        }
    }

    fun hideAndUnbind() {
        // Hidden before the inflation check, so even a never-bound overlay ends up GONE.
        visibility = GONE

        if (!hasBeenInflated) { return }

        binding.lifecycleOwnerWrapper?.let {
            elementsLiveData?.removeObservers(it.lifecycleOwner)
        }

        binding.unbind()

        // Cleared so a later bind starts from fresh state rather than holding the old view model
        // and stream.
        viewModel = null
        elementsLiveData = null
    }
}
