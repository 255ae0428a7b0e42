/*
 * Shows a seek-bar tooltip whose layout is inflated into the view itself through data binding on
 * first use. bind hands the view model and lifecycle owner to that binding and then defers to the
 * base class, while setTooltipSize lets callers restyle the elapsed-time label.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.getDpToPx
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTooltipBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class SeekBarTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseSeekBarTooltip<JasperSeekBarTooltipViewModel>(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the layout is inflated and attached to this view the first time bind,
     * setTooltipSize or unbind reads binding.
     */
    private val binding: ViewJasperPlayerOverlaySeekbarTooltipBinding by lazy {
        inflateBinding(context, this)
    }

    override fun bind(
        viewModel: JasperSeekBarTooltipViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        // The base bind runs only after the binding already holds the view model and lifecycle
        // owner.
        super.bind(viewModel, lifecycleOwnerWrapper)
    }

    /**
     * textSize follows TextView.setTextSize(float), so it is read as sp; margin is given in dp and
     * converted through getDpToPx before it becomes the bottom margin.
     */
    fun setTooltipSize(textSize: Float, margin: Int) {
        binding.elapsedTime.apply {
            this.textSize = textSize
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = margin.getDpToPx()
            // Reassigning layoutParams requests a new layout; changing the params object alone
            // would not apply the new margin.
            layoutParams = params
        }
    }

    override fun unbind() = binding.unbind()

    companion object {
        private fun inflateBinding(context: Context, tooltip: SeekBarTooltip) =
            ViewJasperPlayerOverlaySeekbarTooltipBinding.inflate(
                LayoutInflater.from(context),
                tooltip,
                true
            )
    }
}
