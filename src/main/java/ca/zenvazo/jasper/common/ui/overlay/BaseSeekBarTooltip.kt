/*
 * Base for seek-bar tooltip views that preloads trick-play images. Because of @CallSuper,
 * subclasses must call through to bind, which observes the view model's cacheableImageCues. For
 * each list it emits, one image request per cue is enqueued on the shared Coil loader from a
 * background dispatcher, so tooltip images can later come from the loader's caches. Subclasses add
 * their own binding and supply unbind.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.common.JasperCoilImageLoader
import ca.zenvazo.jasper.common.utils.launchOn
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel
import ca.zenvazo.jasper.webvtt.JasperTrickPlayCue
import coil3.request.ImageRequest
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlinx.coroutines.Dispatchers

abstract class BaseSeekBarTooltip<VM : JasperSeekBarTooltipViewModel> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private fun preloadCues(cues: List<JasperTrickPlayCue>) {
        context.launchOn(Dispatchers.Default) {
            cues.forEach { cue ->
                val request = ImageRequest.Builder(context)
                    .data(cue.url)
                    .build()

                JasperCoilImageLoader.get(context).enqueue(request)
            }
        }
    }

    abstract fun unbind()

    @CallSuper
    open fun bind(viewModel: VM, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        bindCues(viewModel, lifecycleOwnerWrapper)
    }

    /**
     * It is protected and takes the base view model type, so subclasses can bind the cues of any
     * tooltip view model.
     */
    protected fun bindCues(viewModel: JasperSeekBarTooltipViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        viewModel.cacheableImageCues.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            preloadCues(it)
        }
    }
}
