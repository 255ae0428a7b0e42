/*
 * Shows a full-screen TV "watch next" overlay. It binds a view model to an inflated layout, adds
 * code-built upsell, previous and next buttons with tooltips, and animates between hidden and
 * reduced player presentations. bind() wires everything, then observes two streams: hidden, which
 * drives hideOverlay or showOverlay, and contentId, which replays a text fade. Hiding and showing
 * set the shared playerPresentation and pass the delegate a block that re-checks that value, so a
 * block that runs late after the state has changed does nothing. overlayFocused records whether
 * the reduced overlay was revealed, and later hides use it.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvWatchNextOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen watch-next view. Back and media-previous keys become a BACK remote action, and
 * hidden-state changes move it between the HIDDEN and REDUCED player presentations.
 */
class TvFullscreenWatchNextOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    /**
     * Null until bind() runs, so tryToHandleKeyEvent returns false before binding.
     */
    internal var watchNextViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel? = null
    /**
     * Lateinit. hideOverlay and reduceOverlay assign it before the delegate callbacks read it, so
     * the guards in fadeOutIfHidden and revealReducedOverlay never see it uninitialized.
     */
    private lateinit var playerPresentation: JasperMinimizedPlayerPresentation
    private lateinit var overlayDelegate: MinimizedPlayerOverlayDelegate
    /**
     * Becomes true only when revealReducedOverlay completes and false whenever showOverlay starts.
     * hideOverlay uses it to decide whether to move focus back to the container.
     */
    private var overlayFocused: Boolean = false

    internal val viewHolder: TvFullscreenBaseViewHolder = TvFullscreenBaseViewHolder(context)

    /**
     * Inflates with attachToRoot true, so the first access both creates the layout and adds it as
     * this view's child.
     */
    internal val binding: ViewJasperTvWatchNextOverlayBinding by lazy {
        ViewJasperTvWatchNextOverlayBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * Resolved on every read: the play button while it is VISIBLE, otherwise the upsell button. If
     * the play button is GONE or INVISIBLE, focus and accessibility events go to the upsell
     * button.
     */
    internal val actionButton: View
        get() {
            return if (binding.base.playButton.visibility == View.VISIBLE) {
                binding.base.playButton
            } else {
                upsellButton
            }
        }

    /**
     * Created on first access and placed in the play button container by bindButtons. Its size
     * wraps its text and padding.
     */
    private val upsellButton: TextView by lazy {
        TextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = ContextCompat.getDrawable(
                context,
                R.drawable.jasper_tv_rectangle_minimized_player_upsell_button_background
            )
            isFocusable = true
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // The float textSize setter uses sp units.
            textSize = 11f
            setTypeface(null, Typeface.BOLD)
            setPadding(24.dpToPx, 12.dpToPx, 24.dpToPx, 12.dpToPx)
            setTextColor(
                ContextCompat.getColorStateList(
                    context, R.color.jasper_tv_context_button_upsell_text_selector
                )
            )
        }
    }

    private val previousButton: TvImageButtonWithBorder by lazy {
        createPreviousButton()
    }

    private val nextButton: TvImageButtonWithBorder by lazy {
        createNextButton()
    }

    private val previousButtonTooltip: TextView by lazy {
        createTooltip()
    }

    private val nextButtonTooltip: TextView by lazy {
        createTooltip()
    }

    /**
     * Builds a bold white tooltip that accessibility services skip. Its on-screen position comes
     * from attachTooltipPositioning setting x and y, not from constraints.
     */
    private fun createTooltip(): TextView = TextView(context).apply {
        id = View.generateViewId()
        background = AppCompatResources.getDrawable(context, R.drawable.jasper_tv_tooltip_background)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        setTypeface(null, Typeface.BOLD)
        setPadding(10.dpToPx, 4.dpToPx, 10.dpToPx, 5.dpToPx)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        setTextColor(AppCompatResources.getColorStateList(context, R.color.dralanor_white))
        val tooltipLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        tooltipLayoutParams.topMargin = 8.dpToPx
        layoutParams = tooltipLayoutParams
        // Starts INVISIBLE. The scale listener completions set up in bindButtons switch it to
        // VISIBLE and back.
        visibility = View.INVISIBLE
    }

    /**
     * Creates a focusable 48dp square button with a 24dp start margin. createNextButton builds the
     * same configuration for the other button.
     */
    private fun createPreviousButton(): TvImageButtonWithBorder =
        TvImageButtonWithBorder(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                48.dpToPx, 48.dpToPx
            ).apply {
                marginStart = 24.dpToPx
            }
            isFocusable = true
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

    private fun createNextButton(): TvImageButtonWithBorder =
        TvImageButtonWithBorder(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                48.dpToPx, 48.dpToPx
            ).apply {
                marginStart = 24.dpToPx
            }
            isFocusable = true
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

    /**
     * Waits 500 ms, then sends a focus accessibility event on the main thread. actionButton is
     * read after the delay, so the event goes to whichever button is active at that moment. The
     * coroutine belongs to the wrapper's lifecycle scope.
     */
    private fun setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                actionButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * Called after a fade-out and at the start of showOverlay, so the container cannot take focus
     * while it is faded out.
     */
    private fun disableContainerFocus() {
        binding.tvWatchNextContainer.isFocusable = false
    }

    /**
     * The container is made focusable first so that requestFocus can succeed. The accessibility
     * event follows after the same 500 ms delay used for the action button.
     */
    fun requestContainerFocus(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.tvWatchNextContainer.isFocusable = true
        binding.tvWatchNextContainer.requestFocus()
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                binding.tvWatchNextContainer.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                )
            }
        }
    }

    /**
     * Returns the result of execute only when the view model, event and mapped action are all
     * non-null. Any missing link yields false, for example an unbound overlay or an unmapped key.
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean =
        watchNextViewModel?.remoteAction?.let { remoteAction ->
            event?.let {
                mapKeyEvent(event)
            }?.let { action ->
                remoteAction.execute(action)
            }
        } ?: false

    /**
     * Maps both back and media-previous to BACK. Any other key, such as DPAD_CENTER, maps to null
     * and is left unhandled here.
     */
    private fun mapKeyEvent(keyEvent: KeyEvent): JasperTvGenericRemoteAction? =
        when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> JasperTvGenericRemoteAction.BACK
            else -> null
        }

    /**
     * Stores the view model and delegate, binds the layout and the minimized player, then sets up
     * buttons and observers. The observers are registered last, so any emissions they deliver on
     * registration see fully bound views.
     */
    fun bind(
        watchNextOverlayViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        watchNextViewModel = watchNextOverlayViewModel
        this.overlayDelegate = overlayDelegate
        // BR.viewModel is the layout's data-binding variable. Setting the lifecycle owner lets the
        // layout's bindings follow that lifecycle.
        binding.setVariable(BR.viewModel, watchNextOverlayViewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        minimizedPlayerOverlay.bind(watchNextOverlayViewModel.minimizedPlayer, lifecycleOwnerWrapper)
        viewHolder.bind(
            binding.base,
            watchNextOverlayViewModel,
            minimizedPlayerOverlay,
            lifecycleOwnerWrapper
        )
        bindButtons(watchNextOverlayViewModel, lifecycleOwnerWrapper)
        observeHidden(
            watchNextOverlayViewModel,
            lifecycleOwnerWrapper,
            fadeDurationInMs,
            minimizedPlayerOverlay,
            overlayDelegate
        )
        observeContentId(watchNextOverlayViewModel, lifecycleOwnerWrapper)
    }

    private fun bindButtons(
        watchNextOverlayViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Upsell, previous and next are added to the play button container in that order. The
        // tooltips go into the outer watch-next container, which is why their position is computed
        // from window coordinates.
        binding.base.playButtonContainer.addView(upsellButton)
        binding.base.playButtonContainer.addView(previousButton)
        binding.tvWatchNextContainer.addView(previousButtonTooltip)
        binding.base.playButtonContainer.addView(nextButton)
        binding.tvWatchNextContainer.addView(nextButtonTooltip)
        ButtonViewModelBinder.bind(
            upsellButton, watchNextOverlayViewModel.upsellButton, lifecycleOwnerWrapper
        )
        ButtonViewModelBinder.bind(
            previousButton, watchNextOverlayViewModel.previousRecommendationButton,
            lifecycleOwnerWrapper
        )
        ButtonViewModelBinder.bind(
            nextButton, watchNextOverlayViewModel.nextRecommendationButton, lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            previousButtonTooltip,
            watchNextOverlayViewModel.previousRecommendationButtonToolTip,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            nextButtonTooltip, watchNextOverlayViewModel.nextRecommendationButtonToolTip,
            lifecycleOwnerWrapper
        )
        // The completion toggles the matching tooltip's visibility. The upsell button gets a scale
        // listener with no tooltip callback.
        viewHolder.setScaleListener(
            previousButton,
            completion = this::setPreviousTooltipVisible
        )
        attachTooltipPositioning(previousButton, previousButtonTooltip)
        viewHolder.setScaleListener(
            nextButton, completion = this::setNextTooltipVisible
        )
        attachTooltipPositioning(nextButton, nextButtonTooltip)
        viewHolder.setScaleListener(upsellButton)
        // Attaches Android TV accessibility hints from the view model to each of the three
        // code-built buttons.
        viewHolder.setupAndroidTvAccessibilityHint(
            upsellButton, watchNextOverlayViewModel.upsellButtonAndroidTvAccessibilityHint,
            lifecycleOwnerWrapper
        )
        viewHolder.setupAndroidTvAccessibilityHint(
            nextButton, watchNextOverlayViewModel.nextRecommendationButtonAndroidTvAccessibilityHint,
            lifecycleOwnerWrapper
        )
        viewHolder.setupAndroidTvAccessibilityHint(
            previousButton, watchNextOverlayViewModel.previousRecommendationButtonAndroidTvAccessibilityHint,
            lifecycleOwnerWrapper
        )
    }

    private fun observeHidden(
        watchNextOverlayViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
    ) {
        // distinctUntilChanged prevents repeating the same hidden value from replaying hide or
        // show animations.
        watchNextOverlayViewModel.hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                if (hidden) {
                    hideOverlay(
                        minimizedPlayerOverlay = minimizedPlayerOverlay,
                        fadeDurationInMs = fadeDurationInMs,
                        lifecycleOwnerWrapper = lifecycleOwnerWrapper,
                        overlayDelegate = overlayDelegate
                    )
                } else {
                    showOverlay(
                        overlayDelegate,
                        lifecycleOwnerWrapper,
                        fadeDurationInMs,
                        minimizedPlayerOverlay
                    )
                }
            }
    }

    private fun observeContentId(
        watchNextOverlayViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        // Only a change to a different id triggers onContentIdChanged.
        watchNextOverlayViewModel.contentId
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner, this::onContentIdChanged)
    }

    private fun hideOverlay(
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
    ) {
        // Hides the minimized player at once, with zero duration, while the overlay's own fade
        // waits for the delegate callback.
        minimizedPlayerOverlay.setOverlayHidden(fadeDurationInMs = 0L)
        // If the overlay had been revealed, focus returns to the container so it does not stay on
        // a button that is about to fade out.
        if (overlayFocused) {
            requestContainerFocus(lifecycleOwnerWrapper)
        }
        playerPresentation = JasperMinimizedPlayerPresentation.HIDDEN
        // overlayFocused fills the delegate's second argument, the slot reduceOverlay sets with
        // animated = true. So the change is animated only when the reduced overlay had been
        // revealed.
        overlayDelegate.onPlayerPresentationChanged(playerPresentation, overlayFocused) {
            fadeOutIfHidden(fadeDurationInMs)
        }
    }

    /**
     * Skips the fade if a show has switched the presentation to REDUCED before the delegate ran
     * this block.
     */
    private fun TvFullscreenWatchNextOverlay.fadeOutIfHidden(fadeDurationInMs: Long) {
        if (playerPresentation != JasperMinimizedPlayerPresentation.HIDDEN) return

        // Fades the whole overlay to transparent, then turns off container focus.
        fade(durationInMilliseconds = fadeDurationInMs, alpha = 0f)
        disableContainerFocus()
    }

    private fun showOverlay(
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay
    ) {
        // Keeps the minimized player invisible and clears overlayFocused until
        // revealReducedOverlay runs. Container focus is disabled here, but reduceOverlay turns it
        // back on and requests focus.
        minimizedPlayerOverlay.visibility = View.INVISIBLE
        disableContainerFocus()
        overlayFocused = false
        reduceOverlay(lifecycleOwnerWrapper, overlayDelegate, minimizedPlayerOverlay, fadeDurationInMs)
        // Fades the overlay in while the delegate handles the REDUCED presentation.
        fade(durationInMilliseconds = fadeDurationInMs, alpha = 1f)
    }

    private fun reduceOverlay(
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long
    ) {
        // Focus sits on the container while the delegate animates. It moves to the action button
        // only when revealReducedOverlay runs.
        requestContainerFocus(lifecycleOwnerWrapper)
        playerPresentation = JasperMinimizedPlayerPresentation.REDUCED
        // The block runs only if the presentation is still REDUCED when the delegate calls it.
        overlayDelegate.onPlayerPresentationChanged(playerPresentation, animated = true) {
            revealReducedOverlay(minimizedPlayerOverlay, fadeDurationInMs, lifecycleOwnerWrapper)
        }
    }

    private fun revealReducedOverlay(
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        // Ignores the reveal if a hide has set the presentation to HIDDEN in the meantime.
        if (playerPresentation != JasperMinimizedPlayerPresentation.REDUCED) return

        overlayFocused = true
        minimizedPlayerOverlay.setOverlayVisible(fadeDurationInMs = fadeDurationInMs)
        // Moves focus from the container to the play or upsell button, then announces it after a
        // delay.
        actionButton.requestFocus()
        setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper)
        // Fades in the recommended content over the same duration as the minimized player.
        binding.base.recommendedContentContainer.fade(durationInMilliseconds = fadeDurationInMs, alpha = 1f)
    }

    private fun setPreviousTooltipVisible(visible: Boolean) {
        previousButtonTooltip.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setNextTooltipVisible(visible: Boolean) {
        nextButtonTooltip.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    // Keeps the tooltip horizontally centered just below its button.
    private fun attachTooltipPositioning(buttonView: View, tooltipView: View) {
        // Runs on each global layout pass of the button's view tree, so the tooltip follows the
        // button if it moves.
        buttonView.viewTreeObserver.addOnGlobalLayoutListener {
            val buttonLocationOnScreen = IntArray(2)
            buttonView.getLocationInWindow(buttonLocationOnScreen)

            // Measuring with zero specs (UNSPECIFIED) gives the tooltip's natural width, even
            // while it is INVISIBLE.
            tooltipView.measure(0, 0)

            // Despite its name, this value is the tooltip's left edge. Integer division centers
            // the tooltip on the button. Example: button x 200, button width 96, tooltip width 160
            // gives 200 + (96 - 160) / 2 = 168.
            val buttonCenterX =
                buttonLocationOnScreen[0] + (buttonView.width - tooltipView.measuredWidth) / 2
            // Places the tooltip 8dp below the button's bottom edge. Example: top 500, height 96,
            // and 8dp equal to 16px give 612.
            val tooltipYOffset =
                buttonLocationOnScreen[1] + buttonView.height + 8.dpToPx

            tooltipView.x = buttonCenterX.toFloat()
            tooltipView.y = tooltipYOffset.toFloat()
        }
    }

    /**
     * Hides the text container instantly as INVISIBLE, then the completion block fades it back in.
     * The new text therefore appears with a fade instead of swapping in place.
     */
    private fun onContentIdChanged(contentId: String) {
        binding.base.textContainer.fade(
            durationInMilliseconds = 0L,
            alpha = 0f,
            hiddenVisibility = View.INVISIBLE,
            completionBlock = {
                fadeInTextContainer()
            }
        )
    }

    private fun fadeInTextContainer() {
        // Fades the text in over a fixed 500 ms, regardless of the fadeDurationInMs passed to
        // bind.
        binding.base.textContainer.fade(alpha = 1f, durationInMilliseconds = 500L)
    }

    companion object
}
