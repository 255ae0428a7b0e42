/*
 * Shows the ad progress bar on TV, using a data-binding layout driven by a
 * JasperPlayerAdOverlayViewModel. bind supplies the view model and lifecycle owner to the binding.
 * Focus on this container is forwarded to the inner play/pause button so it can show its focused
 * state.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.databinding.ViewJasperPlayerAdOverlayProgressBarTvBinding
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekbarFocusState

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class JasperTvAdsProgressBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this layout on first use, either in bind or in the first focus
     * change.
     */
    private val binding: ViewJasperPlayerAdOverlayProgressBarTvBinding by lazy {
        ViewJasperPlayerAdOverlayProgressBarTvBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Registered at construction, so focus changes update the button even before bind is
        // called.
        onFocusChangeListener = OnFocusChangeListener { view: View, hasFocus: Boolean ->
            updatePlayPauseFocus(view, hasFocus)
        }
    }

    fun bind(adOverlayViewModel: JasperPlayerAdOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.setVariable(BR.viewModel, adOverlayViewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
    }

    private fun updatePlayPauseFocus(view: View, hasFocus: Boolean) {
        // Gaining focus marks the play/pause button as focused, and losing it marks the button
        // NOT_FOCUSED.
        binding.playPauseButton.updateFocusState(if (hasFocus) JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON else JasperTvSeekbarFocusState.NOT_FOCUSED)
    }
}
