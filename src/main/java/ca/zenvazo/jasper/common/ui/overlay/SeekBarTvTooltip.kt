/*
 * Shows the TV seek-bar tooltip, which adds a thumbnail image and a metadata area to the shared
 * tooltip behaviour. bind fills the data binding, reopens the load gate and starts thumbnail
 * loading. Loading waits for the first pre-draw so the image view has its real size, then observes
 * the view model's image flow for that size and enqueues a Coil request for each usable url. An
 * atomic flag lets only one request run at a time, and urls that arrive while one is running are
 * dropped, not queued.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.JasperCoilImageLoader
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTooltipTvBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarTooltipViewModel
import coil3.Image
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.target.Target
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import kotlinx.atomicfu.atomic

class SeekBarTvTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseSeekBarTooltip<JasperTvSeekBarTooltipViewModel>(context, attrs, defStyleAttr) {
    private val binding: ViewJasperPlayerOverlaySeekbarTooltipTvBinding by lazy {
        inflateBinding(context, this)
    }

    /**
     * Exposes the metaData child to callers; reading it forces the layout to inflate.
     */
    val metadataView: View by lazy { binding.metaData }

    /**
     * Card width in pixels, read once from the dimension resource and then cached.
     */
    val cardWidth: Float by lazy {
        context.resources.getDimension(R.dimen.jasper_player_overlay_seekbar_tooltip_width)
    }

    // Only one thumbnail request is in flight at a time
    private val canLoadNextThumbnailImage = atomic(true)

    /**
     * Writes the gate: false once a request is enqueued, true again on success, on error, or on a
     * new bind.
     */
    private fun setCanLoadNextThumbnailImage(value: Boolean) {
        canLoadNextThumbnailImage.value = value
    }

    override fun bind(
        viewModel: JasperTvSeekBarTooltipViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        super.bind(viewModel, lifecycleOwnerWrapper)
        // Reopening the gate on every bind stops a request that never reported back from blocking
        // thumbnails for the new view model.
        setCanLoadNextThumbnailImage(true)
        bindThumbnailImage(
            binding.thumbnailIcon,
            viewModel.thumbnailImage,
            lifecycleOwnerWrapper
        )
    }

    fun bindThumbnailImage(
        imageView: ImageView,
        imageViewModel: ImageViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // bindViewModel always targets binding.thumbnailIcon, while sizing, scale type and
        // drawable use imageView; bind passes the same view for both.
        binding.thumbnailIcon.bindViewModel(
            imageViewModel,
            lifecycleOwnerWrapper
        )

        // Captured before any load and restored on success, so the final thumbnail uses the scale
        // type the view had when this method was called.
        val previousScaleType: ImageView.ScaleType = imageView.scaleType
        // Width and height are 0 before the first layout, so the flow is requested at pre-draw; a
        // 320x180 view asks for ImageWidth(320) and ImageHeight(180). The listener fires once, so
        // each call observes one flow.
        OneShotPreDrawListener.add(
            imageView
        ) {
            imageViewModel.imageFlow(ImageWidth(imageView.width), ImageHeight(imageView.height)).observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) {
                // Emissions without a url are ignored and leave the gate unchanged.
                val url = it.url ?: return@observe
                // If urls A, B and C arrive while A is loading, B and C are dropped, and the
                // thumbnail stays at A until a later emission comes after A finishes.
                if (canLoadNextThumbnailImage.value && !url.isBlank()) {
                    setCanLoadNextThumbnailImage(false)

                    val imageRequest = ImageRequest.Builder(context)
                        .data(url)
                        .crossfade(false)
                        .target(object : Target {
                            // On failure the view keeps its previous drawable; only the gate and
                            // the state change.
                            override fun onError(error: Image?) {
                                setCanLoadNextThumbnailImage(true)
                                imageViewModel.imageState = ImageState.ERROR
                            }

                            override fun onStart(placeholder: Image?) {
                                // The placeholder is ignored and the current drawable is set
                                // again, so the previous thumbnail stays visible while the next
                                // one loads.
                                imageView.setImageDrawable(imageView.drawable)
                            }

                            override fun onSuccess(result: Image) {
                                setCanLoadNextThumbnailImage(true)
                                imageView.scaleType = previousScaleType
                                imageView.setImageDrawable(result.asDrawable(imageView.resources))
                                imageViewModel.imageState = ImageState.SUCCESS
                            }
                        })
                        .build()
                    // The request goes through the app's shared loader and runs asynchronously;
                    // the gate stays closed until a callback fires.
                    JasperCoilImageLoader.get(context).enqueue(imageRequest)
                }
            }
        }
    }

    /**
     * Releases only the data binding; the thumbnail observation and any request still running are
     * not touched here.
     */
    override fun unbind() = binding.unbind()

    companion object {
        private fun inflateBinding(context: Context, tooltip: SeekBarTvTooltip) =
            ViewJasperPlayerOverlaySeekbarTooltipTvBinding.inflate(
                LayoutInflater.from(context),
                tooltip,
                true
            )
    }
}
