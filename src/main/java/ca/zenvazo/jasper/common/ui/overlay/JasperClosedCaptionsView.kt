/*
 * Shows closed captions from a JasperTextTrackViewModel and never intercepts touches meant for its
 * children. bind stores the view model, wires the data binding to the lifecycle, and observes the
 * hidden stream to show or remove the bound root. Listener setup depends on bind having run first,
 * because before that the view model is null and the listener is dropped. setupPlayer hands this
 * view to a JasperMobilePlayerView, which configures it.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.databinding.ViewJasperClosedCaptionBinding
import ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewListener
import ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class JasperClosedCaptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyle
) {
    var viewModel: JasperTextTrackViewModel? = null

    /**
     * Public, and inflated as a child of this view on first access.
     */
    val binding: ViewJasperClosedCaptionBinding by lazy { inflateBinding(context, this) }

    fun bind(viewModel: JasperTextTrackViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel

        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.setLifecycleOwner(lifecycleOwnerWrapper.lifecycleOwner)
        // Each value from hidden is passed by method reference to updateHiddenVisibility on the
        // given lifecycle owner.
        viewModel.hidden.observe(
            lifecycleOwnerWrapper.lifecycleOwner,
            ::updateHiddenVisibility
        )
    }

    private fun updateHiddenVisibility(hidden: Boolean) {
        // Only binding.root is toggled, not this container; true gives GONE, so hidden captions
        // take no space.
        binding.root.visibility = when (hidden) {
            true -> GONE
            else -> VISIBLE
        }
    }

    fun unbind() {
        binding.unbind()
    }

    /**
     * Always returns false, so touches go on to child views and this layout never takes over a
     * gesture from them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    fun setUpClosedCaptionsViewListener(viewListener: JasperTextTrackViewListener?) {
        // Goes through the stored view model, so nothing happens if bind has not been called yet.
        viewModel?.setUpTextTrackViewListener(viewListener)
    }

    fun setupPlayer(jasperMobilePlayerView: JasperMobilePlayerView) {
        jasperMobilePlayerView.configureClosedCaptionsView(this)
    }

    private fun inflateBinding(
        context: Context,
        view: JasperClosedCaptionsView
    ): ViewJasperClosedCaptionBinding {
        return ViewJasperClosedCaptionBinding.inflate(LayoutInflater.from(context), view, true)
    }
}
