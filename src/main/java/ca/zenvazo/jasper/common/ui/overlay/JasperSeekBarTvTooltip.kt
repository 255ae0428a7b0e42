/*
 * Tooltip for the TV seek bar that binds its layout and also loads a thumbnail with Picasso at the
 * size the image view has after layout. bind reopens the load gate and waits for a pre-draw pass
 * before observing thumbnail flows. Each emitted flow starts a load only when no earlier load is
 * still pending, so emissions that arrive during a load are dropped instead of queued. The gate
 * reopens when a load succeeds or fails.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.core.view.OneShotPreDrawListener

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTooltipTvBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarTooltipViewModel

import com.dralanor.trikot.foundation.concurrent.atomic
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class JasperSeekBarTvTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JasperBaseSeekBarTooltip<JasperTvSeekBarTooltipViewModel>(context, attrs, defStyleAttr) {

    /**
     * Gate for thumbnail loads, set to false from the start of a load until its callback runs.
     */
    private var canLoadNextThumbnailImage by atomic(true)

    private val binding by lazy { inflateBinding() }
    private fun inflateBinding() = ViewJasperPlayerOverlaySeekbarTooltipTvBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override fun bind(
        viewModel: JasperTvSeekBarTooltipViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        super.bind(viewModel, lifecycleOwnerWrapper)
        // Reset here so that a load still pending from an earlier binding does not block
        // thumbnails for this one.
        canLoadNextThumbnailImage = true

        bindThumbnailImage(
            imageView = binding.thumbnailIcon,
            imageViewModel = viewModel.thumbnailImage,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper
        )
    }

    private fun bindThumbnailImage(
        imageView: ImageView,
        imageViewModel: ImageViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        bindViewModel(
            view = binding.thumbnailIcon,
            viewModel = imageViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper
        )

        // Captured before any load so that this scale type can be set back on the view once a load
        // succeeds.
        val previousScaleType = imageView.scaleType

        // The image size is only known once the view has been laid out
        OneShotPreDrawListener.add(
            imageView
        ) {
            observeThumbnailFlow(
                imageViewModel = imageViewModel,
                imageView = imageView,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
                tooltip = this,
                scaleType = previousScaleType
            )
        }
    }

    private fun observeThumbnailFlow(
        imageViewModel: ImageViewModel,
        imageView: ImageView,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        tooltip: JasperSeekBarTvTooltip,
        scaleType: ImageView.ScaleType
    ) {
        // Requests image flows sized to the laid-out view, so a 320 by 180 view asks for 320 by
        // 180, and tries a load for each emission.
        imageViewModel.imageFlow(
            imageWidth = ImageWidth(imageView.width),
            imageHeight = ImageHeight(imageView.height)
        ).observe(lifecycleOwnerWrapper.lifecycleOwner) { flow ->
            loadThumbnail(tooltip, imageView, scaleType, imageViewModel, flow)
        }
    }

    private fun loadThumbnail(
        tooltip: JasperSeekBarTvTooltip,
        imageView: ImageView,
        scaleType: ImageView.ScaleType,
        imageViewModel: ImageViewModel,
        imageFlow: ImageFlow
    ) {
        // A flow with no URL or a blank one loads nothing and leaves the gate as it was.
        val url = imageFlow.url ?: return

        if (!tooltip.canLoadNextThumbnailImage || url.isBlank()) return

        tooltip.canLoadNextThumbnailImage = false

        // The current drawable is kept as the placeholder and fading is off, so the old thumbnail
        // stays visible until the new one replaces it without animation.
        Picasso.get()
            .load(url)
            .placeholder(imageView.drawable)
            .noFade()
            .into(
                imageView,
                object : Callback {
                    override fun onSuccess() {
                        imageView.scaleType = scaleType
                        tooltip.canLoadNextThumbnailImage = true
                    }

                    // An error only reopens the gate, and the saved scale type is not set back.
                    override fun onError(e: Exception) {
                        tooltip.canLoadNextThumbnailImage = true
                    }
                }
            )
    }

    /**
     * Releases the data binding for the layout.
     */
    override fun unbind() {
        binding.unbind()
    }
}
