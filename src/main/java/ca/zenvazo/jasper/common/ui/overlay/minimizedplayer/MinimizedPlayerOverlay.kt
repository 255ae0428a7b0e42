/*
 * Draws the minimized player overlay and adjusts its layout to the player's display size. bind
 * hands the view model and lifecycle owner to the data-bound layout. The hide and show calls pass
 * alpha targets to a fade helper. setViewDisplaySize switches between a compact layout for MINI
 * and SMALL and a larger layout for every other size. It does this by editing layout params,
 * margins, text sizes and padding, then reassigning the params so they apply.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperMinimizedPlayerOverlayBinding
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class MinimizedPlayerOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated lazily and attached to this view on first use.
     */
    private val binding: ViewJasperMinimizedPlayerOverlayBinding by lazy {
        inflateBinding(context, this)
    }

    /**
     * The lifecycle owner lets the layout's bound expressions observe the view model.
     */
    fun bind(watchNextOverlayViewModel: JasperMinimizedPlayerViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.setVariable(BR.viewModel, watchNextOverlayViewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
    }

    /**
     * Reads the inner container's visibility flag, not this view's alpha or visibility.
     */
    fun isVisible() = binding.minimizedPlayerContainer.isVisible

    fun setOverlayHidden(fadeDurationInMs: Long, completion: (() -> Unit)? = null) {
        // The completion runs immediately, before the fade, and only when the container has focus;
        // otherwise it is never invoked.
        if (binding.minimizedPlayerContainer.isFocused) completion?.invoke()
        fade(fadeDurationInMs, 0.0f)
    }

    fun setOverlayVisible(fadeDurationInMs: Long) {
        fade(fadeDurationInMs, 1.0f)
    }

    /**
     * MINI and SMALL get the compact layout; MEDIUM and any other size get the larger one.
     */
    fun setViewDisplaySize(size: JasperPlayerViewDisplaySize) {
        when (size) {
            JasperPlayerViewDisplaySize.MINI, JasperPlayerViewDisplaySize.SMALL -> {
                (binding.referenceFrame.layoutParams as? LayoutParams)?.apply {
                    // With the width matching the parent and the height set to MATCH_CONSTRAINT,
                    // the height comes from the ratio; for example, a 1600px width gives a 900px
                    // height.
                    dimensionRatio = "16:9"
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.MATCH_CONSTRAINT
                    verticalBias = 0.5f
                }.also { binding.referenceFrame.layoutParams = it }

                (binding.minimizedPlayerContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // setMargins takes left, top, right, bottom, so the container sits 8dp from
                    // the top and 8dp from the right.
                    setMargins(0, 8.dpToPx, 8.dpToPx, 0)
                }.also {
                    binding.minimizedPlayerContainer.layoutParams = it
                    (binding.minimizedPlayerContainer.layoutParams as? LayoutParams)?.width = LayoutParams.MATCH_CONSTRAINT
                    (binding.minimizedPlayerContainer.layoutParams as? LayoutParams)?.constrainedWidth = true
                    (binding.minimizedPlayerContainer.layoutParams as? LayoutParams)?.matchConstraintPercentWidth = 0.35f
                    // Reassigning the same params object makes the width changes take effect.
                    binding.minimizedPlayerContainer.layoutParams = binding.minimizedPlayerContainer.layoutParams as? LayoutParams
                }

                // Both setters take sp units here, so the label and title both use 10sp.
                binding.backToVideo.textSize = 10f
                binding.minimizedPlayerTitle.setTextSize(10f)
                binding.minimizedPlayerTitle.setPadding(8.dpToPx, 4.dpToPx, 8.dpToPx, 4.dpToPx)
            }
            else -> {
                // Both dimensions match the parent, so a ratio or bias left on these params by the
                // compact branch has no effect.
                binding.referenceFrame.layoutParams.apply {
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.MATCH_PARENT
                }.also { binding.referenceFrame.layoutParams = it }

                (binding.minimizedPlayerContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Larger screens use a 32dp inset from the top and the right instead of 8dp.
                    setMargins(0, 32.dpToPx, 32.dpToPx, 0)
                }.also {
                    binding.minimizedPlayerContainer.layoutParams = it
                    (binding.minimizedPlayerContainer.layoutParams as? LayoutParams)?.width = LayoutParams.MATCH_CONSTRAINT
                    (binding.minimizedPlayerContainer.layoutParams as? LayoutParams)?.constrainedWidth = true
                    (binding.minimizedPlayerContainer.layoutParams as? LayoutParams)?.matchConstraintPercentWidth = 0.28f
                    binding.minimizedPlayerContainer.layoutParams = binding.minimizedPlayerContainer.layoutParams as? LayoutParams
                }

                binding.backToVideo.textSize = 14f
                binding.minimizedPlayerTitle.setTextSize(14f)
                // Padding is left and right 24dp and top and bottom 12dp, three times the compact
                // values.
                binding.minimizedPlayerTitle.setPadding(24.dpToPx, 12.dpToPx, 24.dpToPx, 12.dpToPx)
            }
        }
    }

    companion object {

        /**
         * attachToParent is true, so the inflated layout becomes this view's child.
         */
        fun inflateBinding(context: Context, minimizedViewPlayerOverlay: MinimizedPlayerOverlay) =
            ViewJasperMinimizedPlayerOverlayBinding.inflate(
                LayoutInflater.from(context),
                minimizedViewPlayerOverlay,
                true
            )
    }
}
