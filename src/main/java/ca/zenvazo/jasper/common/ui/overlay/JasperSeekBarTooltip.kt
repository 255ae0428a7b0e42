/*
 * Seek bar tooltip that binds its layout to a view model through data binding and lets callers
 * resize the elapsed-time label.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTooltipBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class JasperSeekBarTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JasperBaseSeekBarTooltip<JasperSeekBarTooltipViewModel>(context, attrs, defStyleAttr) {

    private val binding by lazy { inflateBinding() }

    private fun inflateBinding() = ViewJasperPlayerOverlaySeekbarTooltipBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Setting the lifecycle owner on the binding lets the layout's observable expressions update,
     * and the base class bind runs after the binding is set up.
     */
    override fun bind(
        viewModel: JasperSeekBarTooltipViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        super.bind(viewModel, lifecycleOwnerWrapper)
    }

    /**
     * The text size is set through TextView's textSize, which is in scaled pixels. The margin is
     * given in dp and converted by dpToPx, and reassigning layoutParams applies the new bottom
     * margin.
     */
    fun setTooltipSize(textSize: Float, margin: Int) {
        binding.elapsedTime.apply {
            this.textSize = textSize
            val position = this.layoutParams as ViewGroup.MarginLayoutParams
            position.bottomMargin = margin.dpToPx
            this.layoutParams = position
        }
    }

    /**
     * Releases the data binding's hold on the view model.
     */
    override fun unbind() {
        binding.unbind()
    }
}
