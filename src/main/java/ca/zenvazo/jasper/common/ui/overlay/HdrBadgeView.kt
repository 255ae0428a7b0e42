/*
 * Shows an HDR-type badge image with an optional separator, driven by an HdrBadgeViewModel. The
 * layout binding is inflated lazily into this LinearLayout the first time it is accessed. bind
 * hands the view model and lifecycle to the data binding, then observes two streams on the same
 * lifecycle owner: one toggles the separator, the other resizes the badge image for the resource
 * it receives. Both observers write to the shared binding and only start once bind has been
 * called.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperHdrBadgeBinding
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class HdrBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached as a child of this view on first access, so nothing is inflated before
     * bind or a helper touches binding.
     */
    private val binding: ViewJasperHdrBadgeBinding by lazy { inflateBinding(context, this) }

    fun bind(
        viewModel: HdrBadgeViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        binding.setViewModel(viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.setLifecycleOwner(lifecycleOwnerWrapper.lifecycleOwner)

        // The separator is driven by this observer rather than through the layout binding; true
        // shows it and false sets GONE, so the separator takes no space.
        viewModel.isSeparatorVisibleMobile.observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) {
            setSeparatorVisible(it)
        }

        // Zero width and height are passed as the requested image size, and the badge's on-screen
        // size is then set in updateBadgeImage from the resource that arrives.
        viewModel.imageFlow(
            ImageWidth(0),
            ImageHeight(0)
        ).observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) {
            updateBadgeImage(it)
        }
    }

    private fun setSeparatorVisible(visible: Boolean) {
        binding.separator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateBadgeImage(imageFlow: ImageFlow) {
        // Only two resources change the geometry: Dolby Vision gets height 12 with top margin 1,
        // and HDR gets height 10 with margin 0, both through dpToPx. Any other resource, or one
        // that is not a JasperImageResource (the as? cast yields null), keeps the previous size.
        // The margin is set only when the params are MarginLayoutParams.
        when (imageFlow.imageResource as? JasperImageResource) {
            JasperImageResource.DOLBY_VISION_BADGE -> {
                binding.badgeImage.layoutParams.height = 12.dpToPx
                (binding.badgeImage.layoutParams as? MarginLayoutParams)?.topMargin =
                    1.dpToPx
            }
            JasperImageResource.HDR_BADGE -> {
                binding.badgeImage.layoutParams.height = 10.dpToPx
                (binding.badgeImage.layoutParams as? MarginLayoutParams)?.topMargin = 0
            }
            else -> {
                // no-op
            }
        }
        // The params were changed in place rather than reassigned, so a layout pass is requested
        // for the new size to show; this also runs on the no-op branch.
        binding.badgeImage.requestLayout()
    }

    private fun inflateBinding(
        context: Context,
        view: HdrBadgeView
    ): ViewJasperHdrBadgeBinding {
        // attachToParent is true, so the inflated layout becomes a child of this view.
        return ViewJasperHdrBadgeBinding.inflate(LayoutInflater.from(context), view, true)
    }
}
