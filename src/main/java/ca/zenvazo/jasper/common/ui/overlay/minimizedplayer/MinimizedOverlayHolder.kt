/*
 * Shows an end-of-content overlay inside this layout and picks which kind to show from a view
 * model stream. bind starts a lifecycle-bound observation, and each emission goes to
 * updateOverlay. updateOverlay builds a new up-next or watch-next overlay for the emitted type,
 * clears the container and attaches the new overlay's root view. When there is no overlay or root
 * view, it hides the whole holder. The current display size is stored on the holder, pushed to the
 * live overlay when it changes, and applied to every new overlay before that overlay is attached.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ca.zenvazo.jasper.databinding.ViewJasperMinimizedPlayerOverlayHolderBinding
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.reactivestreams.Publisher

class MinimizedOverlayHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated on first access and attached to this holder, so the container exists before
     * updateOverlay adds to it.
     */
    private val binding: ViewJasperMinimizedPlayerOverlayHolderBinding by lazy {
        inflateBinding(context, this)
    }

    /**
     * Defaults to MEDIUM; the setter forwards a change to the current overlay, if any, and
     * updateOverlay also applies the stored value to each new overlay.
     */
    var viewDisplaySize: JasperPlayerViewDisplaySize = JasperPlayerViewDisplaySize.MEDIUM
        set(value) {
            field = value
            overlay?.setViewDisplaySize(value)
        }

    /**
     * Replaced on every emission, set to null when the emitted value matches no known type.
     */
    var overlay: BaseFullscreenMinimizedPlayerOverlay? = null

    fun bind(
        minimizedPlayerOverlayComponent: JasperMinimizedPlayerOverlayComponent,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: MinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        observeViewModel(minimizedPlayerOverlayComponent.viewModel, overlayDelegate, minimizedPlayerOverlay, fadeDurationInMs, lifecycleOwnerWrapper)
    }

    private fun observeViewModel(viewModel: Publisher<*>, overlayDelegate: MinimizedPlayerOverlayDelegate, minimizedPlayerOverlay: MinimizedPlayerOverlay, fadeDurationInMs: Long, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Observation lasts as long as the wrapped lifecycle owner, and each emission is cast to
        // an optional overlay view model.
        viewModel.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            updateOverlay(this, minimizedPlayerOverlay, overlayDelegate, fadeDurationInMs, lifecycleOwnerWrapper, it as JasperOptional<JasperMinimizedPlayerOverlayViewModel>)
        }
    }

    companion object {
        // Replaces the displayed overlay with one matching the view model type, hiding the holder when there is none
        fun updateOverlay(minimizedPlayerOverlayHolder: MinimizedOverlayHolder, minimizedPlayerOverlay: MinimizedPlayerOverlay, overlayDelegate: MinimizedPlayerOverlayDelegate, fadeDurationInMs: Long, lifecycleOwnerWrapper: LifecycleOwnerWrapper, optional: JasperOptional<JasperMinimizedPlayerOverlayViewModel>) {
            // An empty optional or an unrecognised subtype falls through to the else branch and
            // results in no overlay.
            val minimizedPlayerOverlayViewModel = optional.value

            // A fresh overlay is built and bound on each emission; the previous instance is not
            // reused.
            minimizedPlayerOverlayHolder.overlay = when (minimizedPlayerOverlayViewModel) {
                is JasperUpNextMinimizedPlayerOverlayViewModel -> {
                    FullscreenUpNextOverlay(minimizedPlayerOverlayHolder.context).apply {
                        bind(minimizedPlayerOverlayViewModel, minimizedPlayerOverlay, overlayDelegate, fadeDurationInMs, lifecycleOwnerWrapper)
                    }
                }
                is JasperWatchNextMinimizedPlayerOverlayViewModel -> {
                    FullscreenWatchNextOverlay(minimizedPlayerOverlayHolder.context).apply {
                        bind(minimizedPlayerOverlayViewModel, minimizedPlayerOverlay, overlayDelegate, fadeDurationInMs, lifecycleOwnerWrapper)
                    }
                }
                else -> null
            }
            // Clearing first keeps at most one overlay root in the container and removes the old
            // one even when the new value is null.
            minimizedPlayerOverlayHolder.binding.minimizedPlayerOverlayContainer.removeAllViews()
            minimizedPlayerOverlayHolder.overlay.also {
                if (it != null) {
                    // Size is applied before the root view is attached, so the overlay starts in
                    // the holder's current layout mode.
                    it.setViewDisplaySize(minimizedPlayerOverlayHolder.viewDisplaySize)
                    minimizedPlayerOverlayHolder.binding.root.isVisible = true
                    // An overlay with no root view leaves the holder hidden, even though the
                    // overlay field stays set.
                    it.rootView?.let { overlayRootView ->
                        minimizedPlayerOverlayHolder.binding.minimizedPlayerOverlayContainer.addView(overlayRootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    } ?: run {
                        minimizedPlayerOverlayHolder.binding.root.isVisible = false
                    }
                } else {
                    // No overlay for this emission: the holder is hidden and the container is
                    // already empty.
                    minimizedPlayerOverlayHolder.binding.root.isVisible = false
                }
            }
        }

        /**
         * attachToParent is true, so the inflated layout becomes a child of the holder.
         */
        fun inflateBinding(context: Context, minimizedPlayerOverlayHolder: MinimizedOverlayHolder) =
            ViewJasperMinimizedPlayerOverlayHolderBinding.inflate(
                LayoutInflater.from(context),
                minimizedPlayerOverlayHolder,
                true
            )
    }
}
