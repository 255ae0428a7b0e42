/*
 * Shows a full-screen watch-next overlay that hosts a nested MinimizedPlayerOverlay and a
 * data-bound recommendation layout. After bind, the view model's hidden stream drives the state. A
 * change switches between HIDDEN and REDUCED, tells the delegate, and waits for the delegate's
 * completion callback before the fade-out when hiding, or before focusing the action button when
 * showing. The presentation and focusRequested fields are shared across these callbacks so that
 * stale completions are ignored. Horizontal flings on the background image run the previous or
 * next recommendation action, and setViewDisplaySize restyles the controls for compact or large
 * sizes.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperWatchNextOverlayBinding
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class FullscreenWatchNextOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFullscreenMinimizedPlayerOverlay(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated with attachToParent true, so the first access to binding from any
     * member adds the views to this overlay.
     */
    internal val binding by lazy { ViewJasperWatchNextOverlayBinding.inflate(LayoutInflater.from(context), this, true) }
    private var delegate: MinimizedPlayerOverlayDelegate? = null
    private var watchNextOverlayViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel? = null
    private var minimizedPlayerOverlay: MinimizedPlayerOverlay? = null
    /**
     * Becomes true only when the reduced fade has completed, and is reset when the overlay is
     * shown again; on hide it decides whether the container regains focus and is passed to the
     * delegate.
     */
    private var focusRequested: Boolean = false
    /**
     * Starts as HIDDEN; the fade-completion callbacks compare against it, so a callback that
     * arrives after hidden has flipped again does nothing.
     */
    private var presentation = JasperMinimizedPlayerPresentation.HIDDEN
    /**
     * Recomputed on every access, so it returns the play button while that is visible and the
     * upsell button otherwise.
     */
    private val actionButton
        get() = if (binding.playButton.isVisible) binding.playButton else binding.upsellButton

    /**
     * Keeps the delegate and nested overlay so that setViewDisplaySize can reach them later, wires
     * the binding, and then starts gestures and the hidden observer.
     */
    fun bind(
        watchNextOverlayViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        minimizedPlayerOverlay: MinimizedPlayerOverlay,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.watchNextOverlayViewModel = watchNextOverlayViewModel
        this.delegate = overlayDelegate
        this.minimizedPlayerOverlay = minimizedPlayerOverlay

        // Layout expressions read the view model through BR.viewModel, and the lifecycle owner
        // lets the binding observe its streams.
        binding.setVariable(BR.viewModel, watchNextOverlayViewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        minimizedPlayerOverlay.bind(watchNextOverlayViewModel.minimizedPlayer, lifecycleOwnerWrapper)

        initializeGestureRecognition(watchNextOverlayViewModel, lifecycleOwnerWrapper)
        observeHidden(watchNextOverlayViewModel, lifecycleOwnerWrapper, fadeDurationInMs, minimizedPlayerOverlay, overlayDelegate)
    }

    private fun initializeGestureRecognition(
        viewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // The starting event can be null, and without it no distance can be measured,
                    // so the fling is not handled.
                    e1 ?: return false

                    // Example: e1.x=300 and e2.x=120 give deltaX=-180; with deltaY=40 and
                    // velocityX=-900, all three checks exceed 100, so the next recommendation
                    // runs.
                    val deltaX = e2.x - e1.x
                    val deltaY = e2.y - e1.y

                    // A horizontal swipe moves to the previous (right) or next (left) recommendation
                    return if (abs(deltaX) > abs(deltaY) &&
                        abs(deltaX) > SWIPE_THRESHOLD &&
                        abs(velocityX) > SWIPE_THRESHOLD
                    ) {
                        if (deltaX > 0) {
                            // first() takes only the current action, so each fling executes
                            // exactly one action rather than subscribing for later ones.
                            viewModel.previousRecommendationButton.action.first().observe(lifecycleOwnerWrapper.lifecycleOwner) {
                                it.execute()
                            }
                        } else {
                            viewModel.nextRecommendationButton.action.first().observe(lifecycleOwnerWrapper.lifecycleOwner) {
                                it.execute()
                            }
                        }
                        // Returning true reports the fling as consumed to the detector's caller.
                        true
                    } else {
                        false
                    }
                }
            }
        )

        binding.backgroundImage.apply {
            isClickable = true
            isFocusable = true
            // performClick runs for every touch event, down, move and up alike; the listener
            // returns the detector's result, which decides whether the event is consumed.
            setOnTouchListener { view, event ->
                view.performClick()
                gestureDetector.onTouchEvent(event)
            }
        }
    }

    private fun observeHidden(
        viewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
        minimizedPlayerOverlay: MinimizedPlayerOverlay,
        overlayDelegate: MinimizedPlayerOverlayDelegate
    ) = viewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
        onPresentationChanged(minimizedPlayerOverlay, lifecycleOwnerWrapper, overlayDelegate, fadeDurationInMs, hidden)
    }

    private fun onPresentationChanged(
        minimizedPlayerOverlay: MinimizedPlayerOverlay,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        fadeDurationInMs: Long,
        hidden: Boolean,
    ) {
        // When hiding, the nested overlay is hidden with a zero duration; the container regains
        // focus only if the reduced fade had finished. Presentation is set before the delegate
        // call, so the completion check passes.
        if (hidden) {
            minimizedPlayerOverlay.setOverlayHidden(0L)
            if (focusRequested) focusWatchNextContainer(lifecycleOwnerWrapper)
            presentation = JasperMinimizedPlayerPresentation.HIDDEN
            overlayDelegate.onPlayerPresentationChanged(presentation, focusRequested) {
                onHiddenFadeComplete(fadeDurationInMs)
            }
        } else {
            // When showing, the nested overlay is made invisible and focusRequested is reset.
            // Focus moves to the container, and the delegate is told REDUCED with true. This
            // view's own fade toward 1f starts at the same time as the delegate's transition.
            minimizedPlayerOverlay.isInvisible = true
            clearContainerFocus()
            focusRequested = false
            focusWatchNextContainer(lifecycleOwnerWrapper)
            presentation = JasperMinimizedPlayerPresentation.REDUCED
            overlayDelegate.onPlayerPresentationChanged(presentation, true) {
                onReducedFadeComplete(minimizedPlayerOverlay, fadeDurationInMs, lifecycleOwnerWrapper)
            }
            fade(fadeDurationInMs, 1f)
        }
    }

    private fun onHiddenFadeComplete(fadeDurationInMs: Long) {
        // Skipped if the overlay was shown again before the delegate finished.
        if (presentation != JasperMinimizedPlayerPresentation.HIDDEN) return

        // The overlay fades toward 0f only after the delegate has reported completion, and the
        // container then stops being focusable.
        fade(fadeDurationInMs, 0f)
        clearContainerFocus()
    }

    private fun onReducedFadeComplete(
        minimizedPlayerOverlay: MinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Skipped if the overlay was hidden again before the delegate finished.
        if (presentation != JasperMinimizedPlayerPresentation.REDUCED) return

        // Marks that the action button received focus, so a later hide returns focus to the
        // container.
        focusRequested = true
        minimizedPlayerOverlay.setOverlayVisible(fadeDurationInMs)
        actionButton.requestFocus()
        setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper)
    }

    private fun focusWatchNextContainer(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.watchNextContainer.apply {
            isFocusable = true
            requestFocus()
        }

        // The coroutine runs in the lifecycle scope, so it is cancelled with the lifecycle; the
        // delay gives focus time to settle before the accessibility announcement.
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(ACCESSIBILITY_FOCUS_DELAY)
            withContext(Dispatchers.Main) {
                binding.watchNextContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    private fun setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(ACCESSIBILITY_FOCUS_DELAY)
            withContext(Dispatchers.Main) {
                actionButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * Only the focusable flag is cleared, and focus is not moved elsewhere.
     */
    private fun clearContainerFocus() {
        binding.watchNextContainer.isFocusable = false
    }

    /**
     * Applies one of two fixed style sets, where MINI and SMALL are compact and every other size
     * is large, and then asks the delegate to re-lay out.
     */
    override fun setViewDisplaySize(value: JasperPlayerViewDisplaySize) {
        minimizedPlayerOverlay?.setViewDisplaySize(value)

        when (value) {
            JasperPlayerViewDisplaySize.MINI, JasperPlayerViewDisplaySize.SMALL -> {
                with(binding.recommendedContentContainer) {
                    setPadding(8.dpToPx, paddingTop, paddingRight, paddingBottom)
                }

                with(binding.backgroundImage) {
                    // A zero height under ConstraintLayout lets dimensionRatio derive the height
                    // from the width; for example, a width of 320 px gives a height of 180 px.
                    layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        dimensionRatio = "16:9"
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = 0
                        verticalBias = 0.5f
                    }
                }

                binding.watchNextContentType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                binding.watchNextContentName.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    maxLines = 2
                }
                binding.watchNextSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                binding.backButton.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = 8.dpToPx
                        width = 40.dpToPx
                        height = 40.dpToPx
                    }
                }

                binding.upsellButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

                binding.fullscreenButton.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginEnd = 8.dpToPx
                        bottomMargin = 8.dpToPx
                        width = 40.dpToPx
                        height = 40.dpToPx
                    }
                }
            }
            else -> {
                with(binding.recommendedContentContainer) {
                    setPadding(32.dpToPx, paddingTop, paddingRight, paddingBottom)
                }

                with(binding.backgroundImage) {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        dimensionRatio = null
                    }
                    // Reassigning layoutParams, rather than only mutating them, makes the view lay
                    // out again with the new size.
                    layoutParams = layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }

                binding.watchNextContentType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                binding.watchNextContentName.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f)
                    maxLines = 3
                }
                binding.watchNextSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)

                binding.backButton.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = 20.dpToPx
                        width = 48.dpToPx
                        height = 48.dpToPx
                    }
                }

                binding.upsellButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                binding.fullscreenButton.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginEnd = 20.dpToPx
                        bottomMargin = 20.dpToPx
                        width = 48.dpToPx
                        height = 48.dpToPx
                    }
                }
            }
        }

        // Called after every resize and restyle, so the delegate sees the final layout for the new
        // size.
        delegate?.onLayoutChanged()
    }

    companion object {
        /**
         * The same value serves as the minimum fling distance in pixels and the minimum horizontal
         * velocity.
         */
        private const val SWIPE_THRESHOLD = 100
        /**
         * Milliseconds to wait before sending a TYPE_VIEW_FOCUSED accessibility event.
         */
        private const val ACCESSIBILITY_FOCUS_DELAY = 500L
    }
}
