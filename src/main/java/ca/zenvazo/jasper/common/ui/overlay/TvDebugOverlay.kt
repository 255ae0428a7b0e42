/*
 * Shows a vertical list of debug items taken from the view model's element stream, and hosts a
 * nested modal. It acts as the view model's navigation delegate so the view model can open and
 * close that modal. bind sets up the data binding, creates the adapter and starts observing
 * elements, and each list it submits ends by moving focus into the list. Key events go to the
 * modal first, and only a back key the modal leaves alone reaches the view model's remote action.
 * hideAndUnbind reverses bind: it removes observers, unbinds the modal and the binding, and clears
 * the delegate link.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoModalViewModel
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import kotlin.jvm.JvmOverloads

internal class TvDebugOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : TvBaseSubview(context, attrs, defStyleAttr),
    JasperDebugOverlayNavigationDelegate {
    private var viewModel: JasperDebugOverlayViewModel? = null
    private var elementsLiveData: LiveData<List<ListItemViewModel>>? = null

    /**
     * Inflation waits until binding is first read, so hideAndUnbind can check hasBeenInflated and
     * return early instead of inflating the layout only to tear it down.
     */
    private val bindingLazy = lazy {
        inflateBinding(context, this)
    }
    private val binding: ViewJasperTvDebugOverlayBinding
        get() = bindingLazy.value
    private val hasBeenInflated
        get() = bindingLazy.isInitialized()
    private val recyclerView
        get() = binding.tvDebugOverlayRecyclerView

    init {
        // The overlay itself never takes focus, so focus goes to its children, such as the
        // recycler view.
        isFocusable = false
    }

    private fun inflateBinding(
        context: Context,
        overlay: TvDebugOverlay,
    ): ViewJasperTvDebugOverlayBinding {
        val inflater = LayoutInflater.from(context)

        // Passing true attaches the inflated layout as a child of this overlay.
        return ViewJasperTvDebugOverlayBinding.inflate(inflater, overlay, true)
    }

    private fun submitElements(
        view: RecyclerView,
        overlay: TvDebugOverlay,
        list: List<ListItemViewModel>,
    ) = (view.adapter as TvDebugViewAdapter).submitList(list) {
        focusRecyclerView(overlay)
    }

    private fun focusRecyclerView(overlay: TvDebugOverlay) {
        overlay.recyclerView.requestFocus()
    }

    private fun toBackAction(keyEvent: KeyEvent): JasperTvGenericRemoteAction? {
        return when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }

    /**
     * The single modal is wrapped in a list so tryToHandleKeyEvent can use any and none on its
     * result. The modal processes the event during this call, whether or not the overlay then
     * consumes it.
     */
    private fun modalKeyEvents(keyEvent: KeyEvent?) = listOf(binding.tvDebugModal).map {
        it.onKeyEvent(keyEvent)
    }

    fun bind(
        viewModel: JasperDebugOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        this.viewModel = viewModel
        // This registration lets the view model call showModal and closeModal, and hideAndUnbind
        // clears it.
        viewModel.navigationDelegate = this

        binding.apply {
            setVariable(BR.viewModel, viewModel)
            setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        }

        bindViewModel(viewModel, lifecycleOwnerWrapper)
        // The element stream is stored in a field so hideAndUnbind can later remove its observers.
        elementsLiveData = viewModel.elements.asLiveData()

        recyclerView.apply {
            adapter = TvDebugViewAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false,
            )

            // Each emission replaces the adapter's list and then moves focus into it.
            elementsLiveData?.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                submitElements(this@apply, this@TvDebugOverlay, it)
            }
        }
    }

    override fun closeModal() {
        binding.tvDebugModal.hideAndUnbind()
    }

    override fun showModal(modalViewModel: JasperDebugInfoModalViewModel) {
        // This reuses the wrapper that bind stored on the binding, and the non-null assertion
        // throws if bind has not set it yet.
        binding.tvDebugModal.bind(modalViewModel, binding.lifecycleOwnerWrapper!!)
    }

    override fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean {
        // If the modal reports the key as handled, the result is true and the view model is never
        // consulted. Otherwise, when the modal will not move focus itself, a BACK key runs the
        // remote action and returns its result. Any other key maps to null and yields false.
        val modalResults = modalKeyEvents(keyEvent)
        return modalResults.any { it.hasBeenHandledInternally } ||
                (
                        modalResults.none { it.subviewWillHandleNativeFocusChange } &&
                                viewModel?.remoteAction?.let { remoteAction ->
                                    keyEvent?.let(::toBackAction)?.let { remoteAction.execute(it) }
                                }
                                ?: false
                        )
    }

    override fun focusSearch(focused: View?, direction: Int): View {
        // While the list holds focus, the focused view is returned for every direction, which
        // keeps focus inside the list. Otherwise the normal search applies.
        return if (recyclerView.hasFocus()) {
            focused
        } else {
            null
        } ?: super.focusSearch(focused, direction)
    }

    fun hideAndUnbind() {
        // The overlay is hidden before the inflation check, so an overlay that was never bound
        // still gets hidden.
        isVisible = false

        if (!hasBeenInflated) return

        // Observers are removed using the owner from the binding's wrapper, the same owner bind
        // used to observe.
        binding.lifecycleOwnerWrapper?.let {
            elementsLiveData?.removeObservers(it.lifecycleOwner)
        }

        binding.tvDebugModal.hideAndUnbind()
        binding.unbind()

        viewModel?.navigationDelegate = null
        viewModel = null
        elementsLiveData = null
    }
}
