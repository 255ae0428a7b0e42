/*
 * Shows one end-of-content overlay inside a container, chosen from a stream of optional view
 * models. When bound, it observes the component's view model publisher for the lifetime of the
 * given lifecycle owner. Each emission builds a new up-next or watch-next fullscreen overlay and
 * binds it with the delegate, minimized player overlay and fade duration. It then puts that
 * overlay's view in the container, replacing the old one, and shows the holder, or hides the
 * holder when there is nothing to show. The latest overlay is kept in `overlay` so that key events
 * can be forwarded to it.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.databinding.ViewJasperTvMinimizedPlayerOverlayHolderBinding
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.reactivestreams.Publisher

class TvMinimizedOverlayHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TvBaseSubview(context, attrs, defStyleAttr) {

    /**
     * Inflated on first use and attached to this view; the first access happens when the first
     * emission is handled.
     */
    private val binding by lazy { inflateBinding(context, this) }

    /**
     * Set on every emission; it is null when the value is empty or is neither of the two handled
     * view model types.
     */
    var overlay: TvBaseSubview? = null

    fun bind(minimizedPlayerOverlayComponent: JasperMinimizedPlayerOverlayComponent, overlayDelegate: MinimizedPlayerOverlayDelegate, minimizedPlayerOverlay: TvMinimizedPlayerOverlay, fadeDurationInMs: Long, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        minimizedPlayerOverlayComponent.viewModel.observeViewModel(
            overlayDelegate,
            minimizedPlayerOverlay,
            fadeDurationInMs,
            lifecycleOwnerWrapper
        )
    }

    private fun Publisher<JasperOptional<JasperMinimizedPlayerOverlayViewModel>>.observeViewModel(overlayDelegate: MinimizedPlayerOverlayDelegate, minimizedPlayerOverlay: TvMinimizedPlayerOverlay, fadeDurationInMs: Long, lifecycleOwnerWrapper: LifecycleOwnerWrapper) = observe(lifecycleOwnerWrapper.lifecycleOwner) {
        // A fresh overlay is created for each emission rather than rebinding the previous one, so
        // a repeated value still produces a new view.
        overlay = when (val viewModel = it.value) {
            is JasperUpNextMinimizedPlayerOverlayViewModel -> TvFullscreenUpNextOverlay(context).apply { bind(viewModel, overlayDelegate, minimizedPlayerOverlay, fadeDurationInMs, lifecycleOwnerWrapper) }
            is JasperWatchNextMinimizedPlayerOverlayViewModel -> TvFullscreenWatchNextOverlay(context).apply { bind(viewModel, overlayDelegate, minimizedPlayerOverlay, fadeDurationInMs, lifecycleOwnerWrapper) }
            else -> null
        }
        with(binding) {
            // Clearing comes first so that only the newest overlay's view is in the container,
            // including when the new value is null.
            tvMinimizedPlayerOverlayContainer.removeAllViews()
            val currentOverlay = this@TvMinimizedOverlayHolder.overlay
            if (currentOverlay != null) {
                root.visibility = View.VISIBLE
                // If the overlay yields no root view, the holder is hidden in the same way as for
                // an empty value.
                currentOverlay.rootView?.let {
                    tvMinimizedPlayerOverlayContainer.addView(
                        it,
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                } ?: run {
                    root.visibility = View.GONE
                }
            } else {
                root.visibility = View.GONE
            }
        }
    }

    override fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean {
        // With no current overlay, the event is reported as not handled so it can go elsewhere.
        return overlay?.tryToHandleKeyEvent(keyEvent) ?: false
    }

    companion object {

        private fun inflateBinding(context: Context, tvMinimizedOverlayHolder: TvMinimizedOverlayHolder) =
            ViewJasperTvMinimizedPlayerOverlayHolderBinding.inflate(LayoutInflater.from(context), tvMinimizedOverlayHolder, true)
    }
}
