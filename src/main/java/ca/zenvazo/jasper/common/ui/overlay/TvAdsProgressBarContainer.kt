/*
 * Hosts the TV ad overlay's progress bar layout, inflated lazily into this container and bound to
 * a JasperPlayerAdOverlayViewModel by bind. The container's own focus is mirrored onto the
 * play/pause button: gaining focus marks the button as focused, and losing it marks nothing as
 * focused.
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

class TvAdsProgressBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        inflateBinding(context, this)
    }

    companion object {
        private fun inflateBinding(context: Context, container: TvAdsProgressBarContainer): ViewJasperPlayerAdOverlayProgressBarTvBinding =
            ViewJasperPlayerAdOverlayProgressBarTvBinding.inflate(
                LayoutInflater.from(context),
                container,
                true
            )
    }

    init {
        // Registered at construction, so focus changes are tracked even before bind; the first one
        // inflates the layout through the lazy binding.
        this.setOnFocusChangeListener { view, hasFocus ->  onFocusChange(view, hasFocus) }
    }

    fun bind(
        adOverlayViewModel: JasperPlayerAdOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Hands the view model and lifecycle owner to the layout's binding expressions; nothing
        // else is bound here.
        binding.apply {
            setVariable(BR.viewModel, adOverlayViewModel)
            setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        }
    }

    private fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        binding.playPauseButton.updateFocusState(
            if (hasFocus) {
                JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON
            } else {
                JasperTvSeekbarFocusState.NOT_FOCUSED
            }
        )
    }
}
