/*
 * Shows a fullscreen "up next" panel with an embedded minimized player, and switches between a
 * hidden and a reduced presentation as the view model's hidden stream changes. bind wires the view
 * model, the minimized player and the delegate, then observes that stream. Each change records the
 * new presentation and asks the delegate to apply it, passing a callback that acts only if the
 * presentation is still the same when it runs. Focus moves between the watch-next container and
 * the action button, and accessibility focus events follow after a short delay. setViewDisplaySize
 * swaps between a compact and a large set of sizes.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperUpNextOverlayBinding
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Layout uses the compact sizes for SMALL and MINI display sizes and the large sizes for every
 * other value.
 */
class FullscreenUpNextOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFullscreenMinimizedPlayerOverlay(context, attrs, defStyleAttr) {

    /**
     * Assigned only by bind; as a lateinit property, reading it before bind throws.
     */
    private lateinit var upNextViewModel: JasperUpNextMinimizedPlayerOverlayViewModel
    private var delegate: MinimizedPlayerOverlayDelegate? = null
    private var minimizedPlayerOverlay: MinimizedPlayerOverlay? = null
    /**
     * Becomes true only inside the reduced callback and is cleared whenever the overlay is shown
     * again. A later hide uses it to return focus to the watch-next container and passes it to the
     * delegate.
     */
    private var focusRequested: Boolean = false
    /**
     * Delegate callbacks compare against this value to drop stale completions. For example, if the
     * overlay goes hidden, then shown, then hidden before the reduced callback runs, that callback
     * sees HIDDEN and does nothing.
     */
    private var presentation: JasperMinimizedPlayerPresentation = JasperMinimizedPlayerPresentation.HIDDEN

    /**
     * Inflated and attached to this view on first access, so setViewDisplaySize also works before
     * bind.
     */
    internal val binding: ViewJasperUpNextOverlayBinding by lazy {
        ViewJasperUpNextOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Must run before the overlay reacts to anything, because the nullable minimized player and
     * delegate stay null until it runs.
     */
    fun bind(
        upNextOverlayViewModel: JasperUpNextMinimizedPlayerOverlayViewModel,
        minimizedPlayerOverlay: MinimizedPlayerOverlay,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        upNextViewModel = upNextOverlayViewModel
        delegate = overlayDelegate
        this.minimizedPlayerOverlay = minimizedPlayerOverlay
        binding.setVariable(BR.viewModel, upNextOverlayViewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        minimizedPlayerOverlay.bind(upNextOverlayViewModel.minimizedPlayer, lifecycleOwnerWrapper)

        // distinctUntilChanged stops a repeated value from rerunning the fade and focus steps.
        upNextOverlayViewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            if (it) {
                // A zero duration hides the minimized player at once rather than fading it.
                minimizedPlayerOverlay.setOverlayHidden(0L)
                if (focusRequested) {
                    focusWatchNextContainer(lifecycleOwnerWrapper)
                }
                presentation = JasperMinimizedPlayerPresentation.HIDDEN
                // The fade-out and focus removal wait for the delegate, and are skipped if the
                // overlay was shown again in the meantime.
                overlayDelegate.onPlayerPresentationChanged(presentation, focusRequested) {
                    if (presentation == JasperMinimizedPlayerPresentation.HIDDEN) {
                        fade(fadeDurationInMs, 0f)
                        disableWatchNextFocus()
                    }
                }
            } else {
                // INVISIBLE keeps the player's layout space while it waits for the delegate's
                // callback to fade it in.
                minimizedPlayerOverlay.visibility = View.INVISIBLE
                disableWatchNextFocus()
                // Cleared before the delegate is called, so a hide arriving before the callback
                // does not pull focus back to the container.
                focusRequested = false
                focusWatchNextContainer(lifecycleOwnerWrapper)
                presentation = JasperMinimizedPlayerPresentation.REDUCED
                // Passes true no matter what focusRequested held before.
                overlayDelegate.onPlayerPresentationChanged(presentation, true) {
                    if (presentation == JasperMinimizedPlayerPresentation.REDUCED) {
                        focusRequested = true
                        minimizedPlayerOverlay.setOverlayVisible(fadeDurationInMs)
                        // Focus moves from the container to whichever action button is currently
                        // visible.
                        getActionButton().requestFocus()
                        setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper)
                    }
                }
                // The overlay fades in right away, without waiting for the delegate's callback.
                fade(fadeDurationInMs, 1f)
            }
        }
    }

    override fun setViewDisplaySize(value: JasperPlayerViewDisplaySize) {
        minimizedPlayerOverlay?.setViewDisplaySize(value)
        when (value) {
            JasperPlayerViewDisplaySize.SMALL,
            JasperPlayerViewDisplaySize.MINI -> {
                // Only the start padding changes; the other edges keep their current values.
                binding.recommendedContentContainer.setPadding(
                    8.dpToPx,
                    binding.recommendedContentContainer.paddingTop,
                    binding.recommendedContentContainer.paddingRight,
                    binding.recommendedContentContainer.paddingBottom
                )
                binding.backgroundImage.layoutParams =
                    (binding.backgroundImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        dimensionRatio = "16:9"
                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        // A height of 0 together with the 16:9 ratio lets the constraint layout
                        // derive the height from the width, so a 320 px wide image becomes 180 px
                        // tall.
                        height = 0
                        verticalBias = 0.5f
                    }
                binding.watchNextContentType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                binding.watchNextContentName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.watchNextSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                binding.watchNextContentName.maxLines = 2
                binding.backButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 8.dpToPx
                    width = 40.dpToPx
                    height = 40.dpToPx
                }
                binding.upsellButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                binding.fullscreenButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = 8.dpToPx
                    bottomMargin = 8.dpToPx
                    width = 40.dpToPx
                    height = 40.dpToPx
                }
            }
            else -> {
                binding.recommendedContentContainer.setPadding(
                    32.dpToPx,
                    binding.recommendedContentContainer.paddingTop,
                    binding.recommendedContentContainer.paddingRight,
                    binding.recommendedContentContainer.paddingBottom
                )
                binding.backgroundImage.layoutParams = binding.backgroundImage.layoutParams.apply {
                    (this as? ConstraintLayout.LayoutParams)?.dimensionRatio = null
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                binding.watchNextContentType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                binding.watchNextContentName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f)
                binding.watchNextSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
                binding.watchNextContentName.maxLines = 3
                binding.backButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 20.dpToPx
                    width = 48.dpToPx
                    height = 48.dpToPx
                }
                binding.upsellButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.fullscreenButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = 20.dpToPx
                    bottomMargin = 20.dpToPx
                    width = 48.dpToPx
                    height = 48.dpToPx
                }
            }
        }
        // The delegate is told after every size change is applied, so it sees the final layout.
        delegate?.onLayoutChanged()
    }

    private fun getActionButton(): View {
        // Falls back to the upsell button whenever the play button is not visible.
        return if (binding.playButton.isVisible) binding.playButton else binding.upsellButton
    }

    private fun disableWatchNextFocus() {
        binding.watchNextContainer.isFocusable = false
    }

    private fun focusWatchNextContainer(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.watchNextContainer.isFocusable = true
        binding.watchNextContainer.requestFocus()
        // The coroutine runs in the lifecycle scope, so destroying the lifecycle cancels it. The
        // 500 ms delay sends the accessibility event after the focus request above has been made.
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                binding.watchNextContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    private fun setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Uses the same delay as focusWatchNextContainer. It reads the action button again when
        // the delay ends, so the event goes to whichever button is visible at that moment.
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                getActionButton().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    companion object
}
