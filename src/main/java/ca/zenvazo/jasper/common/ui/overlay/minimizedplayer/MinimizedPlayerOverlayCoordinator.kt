/*
 * Moves a media3 PlayerView between a full-screen layout and a minimized box placed over a holder
 * view. ChangeBounds transitions animate the switch, and the caption size changes to match. A
 * presentation change schedules the overlay container's visibility 900 ms ahead, then expands the
 * player (after 300 ms, or at once when not animated) or shrinks it from the message queue. Layout
 * changes realign the player only while its height isn't MATCH_PARENT, which is how the code
 * detects the minimized state. Rounded corners are added after a shrink ends and removed when
 * expanding.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.res.Resources
import android.graphics.Outline
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView

import ca.zenvazo.jasper.common.ui.SimpleTransitionListener
import ca.zenvazo.jasper.common.ui.toAndroidSize
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration

/**
 * The holder view is fetched through a function on each alignment, so its position and size are
 * read at that moment.
 */
class MinimizedPlayerOverlayCoordinator(
    private val playerView: PlayerView,
    private val miniPlayerHolderView: () -> View,
    private val overlayContainerView: View,
    private val resources: Resources
) : MinimizedPlayerOverlayDelegate {

    /**
     * Caption style read each time the player goes full screen; if it or its size is null, the
     * caption text size is left unchanged. Setting it applies nothing by itself.
     */
    var currentCaptionsStyle: JasperTvCaptionsStyleConfiguration? = null

    override fun onPlayerPresentationChanged(state: JasperMinimizedPlayerPresentation, animated: Boolean, completion: (() -> Unit)?) {
        // Only ConstraintLayout parameters are handled; with any other parent layout the call
        // returns without scheduling anything or invoking completion.
        val layoutParams = playerView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val isHidden = state == JasperMinimizedPlayerPresentation.HIDDEN

        // The overlay is shown for HIDDEN and set GONE for REDUCED 900 ms from now, which for an
        // animated expand equals its 300 ms delay plus the 600 ms resize.
        overlayContainerView.postDelayed({ setOverlayVisible(isHidden) }, 900L)

        when (state) {
            JasperMinimizedPlayerPresentation.HIDDEN -> {
                playerView.alpha = 1f
                playerView.visibility = View.VISIBLE

                if (animated) {
                    playerView.postDelayed({ animateToFullscreen(layoutParams, completion) }, 300L)
                } else {
                    resetToFullscreen(layoutParams, animated = false)
                    applyCaptionTextSize(measureCaptionSize())
                    completion?.invoke()
                }
            }

            JasperMinimizedPlayerPresentation.REDUCED -> {
                // The shrink runs from the view's message queue rather than inside this call, and
                // completion fires only when its transition ends.
                playerView.post { animateToMinimized(completion) }
            }
        }
    }

    override fun onLayoutChanged() {
        val layoutParams = playerView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val delayMillis = 300L
        // Realignment waits 300 ms and is skipped if by then these parameters describe a
        // full-screen player.
        playerView.postDelayed({ alignIfResized(layoutParams) }, delayMillis)
    }

    private fun setOverlayVisible(value: Boolean) {
        overlayContainerView.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun animateToFullscreen(layoutParams: ConstraintLayout.LayoutParams, completion: (() -> Unit)?) {
        val transition = fullscreenPlayerAnimation(layoutParams, completion)
        // beginDelayedTransition must come before the parameter changes so ChangeBounds captures
        // the start bounds and animates to the new ones.
        TransitionManager.beginDelayedTransition(playerView, transition)
        resetToFullscreen(layoutParams, animated = true)
    }

    private fun animateToMinimized(completion: (() -> Unit)?) {
        val transition = createMinimizeTransition(completion)
        TransitionManager.beginDelayedTransition(playerView, transition)
        alignPlayerToHolder()
    }

    private fun alignIfResized(layoutParams: ConstraintLayout.LayoutParams) {
        if (!isMinimized(layoutParams)) {
            return
        }
        alignPlayerToHolder()
    }

    // Places the player over the holder view, using offsets relative to the player's parent.
    private fun alignPlayerToHolder() {
        val layoutParams = playerView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val holderView = miniPlayerHolderView()
        val holderPosition = IntArray(2)
        holderView.getLocationInWindow(holderPosition)
        val parentPosition = IntArray(2)
        (playerView.parent as? View)?.getLocationInWindow(parentPosition)

        // Example: holder at window (1200, 600) and parent at (0, 100) gives marginStart 1200 and
        // topMargin 500; if the parent isn't a View its position stays (0, 0).
        val translationX = holderPosition[0] - parentPosition[0]
        val translationY = holderPosition[1] - parentPosition[1]

        // The player takes the holder's current size in pixels and is pinned to the parent's top
        // and start, so the margins act as offsets.
        layoutParams.width = holderView.width
        layoutParams.height = holderView.height
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin = translationY
        layoutParams.marginStart = translationX
        playerView.layoutParams = layoutParams
    }

    private fun resetToFullscreen(layoutParams: ConstraintLayout.LayoutParams, animated: Boolean) {
        playerView.clipToOutline = false
        playerView.outlineProvider = null
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.topMargin = 0
        layoutParams.marginStart = 0
        playerView.layoutParams = layoutParams
    }

    private fun createMinimizeTransition(completion: (() -> Unit)?): Transition {
        return ChangeBounds()
            .setDuration(RESIZE_DURATION_MS)
            .setInterpolator(AccelerateInterpolator())
            .addListener(object : SimpleTransitionListener() {
                // Captions shrink to 12 sp as the shrink starts.
                override fun onTransitionStart(transition: Transition) {
                    applyCaptionTextSize(CAPTIONS_REDUCED_TEXT_SIZE)
                }

                // Corners are rounded only after the bounds finish animating; removing the
                // listener keeps completion from running again.
                override fun onTransitionEnd(transition: Transition) {
                    playerView.apply {
                        clipToOutline = true
                        outlineProvider = createRoundedOutline()
                    }
                    transition.removeListener(this)
                    completion?.invoke()
                }
            })
    }

    private fun fullscreenPlayerAnimation(layoutParams: ConstraintLayout.LayoutParams, completion: (() -> Unit)?): Transition {
        return ChangeBounds()
            .setDuration(RESIZE_DURATION_MS)
            .setInterpolator(AccelerateInterpolator())
            .addListener(object : SimpleTransitionListener() {
                override fun onTransitionEnd(transition: Transition) {
                    layoutParams.apply {
                        // Margins are zeroed again and the parameters reassigned once the expand
                        // ends, then captions take the style's size.
                        topMargin = 0
                        marginStart = 0
                    }
                    playerView.layoutParams = layoutParams

                    val fullscreenCaptionsTextSize = measureCaptionSize()
                    applyCaptionTextSize(fullscreenCaptionsTextSize)

                    transition.removeListener(this)
                    completion?.invoke()
                }
            })
    }

    private fun createRoundedOutline(): ViewOutlineProvider {
        return object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // 8 dp is converted to pixels on each call, for example 16 px at density 2; the
                // rectangle covers the view's current size.
                val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
                val width = view.width
                val height = view.height
                val offset = 0
                outline.setRoundRect(offset, offset, width, height, radius)
            }
        }
    }

    private fun applyCaptionTextSize(textSize: Float?) {
        textSize?.let {
            playerView.subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, it)
        }
    }

    private fun measureCaptionSize() = currentCaptionsStyle?.size?.toAndroidSize()

    /**
     * Any height other than MATCH_PARENT counts as minimized, including WRAP_CONTENT.
     */
    private fun isMinimized(layoutParams: ConstraintLayout.LayoutParams) =
        layoutParams.height != ConstraintLayout.LayoutParams.MATCH_PARENT

    companion object {
        private const val CAPTIONS_REDUCED_TEXT_SIZE = 12f
        private const val RESIZE_DURATION_MS = 600L
    }
}
