/*
 * Shows a TV player's ad overlay that switches between expanded, collapsed and hidden states
 * pushed by a view model. bind wires the view model into data binding, sets the expanded layout at
 * once, then observes state; each new state posts an animated constraint change for the progress
 * bar, fades the overlay, toggles accessibility and later moves focus. Accessibility delegates and
 * D-pad helpers are set up one way on Fire TV and another way elsewhere. Remote keys are mapped to
 * generic remote actions and run by the view model's remote action. bind registers this view as an
 * accessibility state listener, and unbindAccessibilityStateChangeListener removes it.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.AccessibilityCustomEventHandler
import ca.zenvazo.jasper.common.ui.AndroidTvDpadAccessibilityHelper
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.databinding.ViewJasperTvPlayerAdOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvAdOverlayState as TvAdOverlayState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.reactivestreams.Publisher

/**
 * Hosts the ad overlay layout and handles remote keys both through the subview path and the
 * accessibility custom key path.
 */
@Suppress("TooManyFunctions")
class TvAdOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    TvBaseSubview(context, attrs, defStyle), AccessibilityCustomEventHandler, AccessibilityManager.AccessibilityStateChangeListener {

    /**
     * Durations in milliseconds and margins in dp; every dp value goes through dpToPx where it is
     * used.
     */
    companion object {
        const val ANIMATION_DURATION_IN_MS = 300L
        const val EXPANDED_PROGRESS_BAR_BOTTOM_MARGIN_IN_DP = 72
        const val COLLAPSED_AD_COUNTER_BOTTOM_MARGIN_IN_DP = 24
        const val EXPANDED_AD_COUNTER_BOTTOM_MARGIN_IN_DP = 70
    }

    /**
     * Inflates the layout and attaches it to this view on first access.
     */
    private val binding: ViewJasperTvPlayerAdOverlayBinding by lazy { ViewJasperTvPlayerAdOverlayBinding.inflate(LayoutInflater.from(context), this, true) }
    private var progressBarCollapsed = false
    /**
     * Bound to the main looper so posted position animations run on the UI thread, one at a time.
     */
    private val positionHandler = Handler(Looper.getMainLooper())

    /**
     * Stays null until bind, so both key handlers return false before then.
     */
    private var adOverlayViewModel: JasperTvPlayerAdOverlayViewModel? = null

    /**
     * Applies the expanded constraints without a transition before observing state, so the first
     * emitted state animates from a known layout.
     */
    fun bind(adOverlayViewModel: JasperTvPlayerAdOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper, fadeDurationInMs: Long) {
        this.adOverlayViewModel = adOverlayViewModel
        binding.setVariable(BR.viewModel, adOverlayViewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        applyProgressBarConstraints(true)
        binding.tvAdOverlayProgressBar.bind(adOverlayViewModel, lifecycleOwnerWrapper)
        // distinctUntilChanged keeps a repeated state from restarting the fade, the position
        // animation or the focus request.
        adOverlayViewModel.state.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { state ->
            handleState(fadeDurationInMs, lifecycleOwnerWrapper, state)
        }
        observeViewModel(adOverlayViewModel, lifecycleOwnerWrapper)
    }

    /**
     * Picks the view that gets focus for the new state; HIDDEN picks none, so focus is left where
     * it is.
     */
    private fun focusAfterStateChange(state: TvAdOverlayState, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        val viewToFocus = when (state) {
            TvAdOverlayState.EXPANDED -> binding.tvAdOverlayProgressBar
            TvAdOverlayState.COLLAPSED -> binding.tvAdOverlayAdCounterContainer
            TvAdOverlayState.HIDDEN -> null
        }
        viewToFocus?.let {
            // Launching in the lifecycle scope cancels a pending focus move if the lifecycle is
            // destroyed during the delay.
            lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
                // Wait for the position animation to finish before moving focus
                delay(ANIMATION_DURATION_IN_MS)
                // Switches to the main dispatcher because requestFocus has to run on the UI
                // thread.
                withContext(Dispatchers.Main) {
                    viewToFocus.requestFocus()
                }
            }
        }
    }

    /**
     * Drives one state change; the position change is posted, not applied here, so it runs after
     * this method returns.
     */
    private fun handleState(fadeDurationInMs: Long, lifecycleOwnerWrapper: LifecycleOwnerWrapper, state: TvAdOverlayState) {
        when (state) {
            TvAdOverlayState.EXPANDED -> {
                setProgressBarPosition(collapsed = false)
                fadeInWithDuration(fadeDurationInMs)
                // Only the expanded progress bar is exposed to accessibility services; COLLAPSED
                // sets it to NO.
                binding.tvAdOverlayProgressBar.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            }

            TvAdOverlayState.COLLAPSED -> {
                setProgressBarPosition(collapsed = true)
                fadeInWithDuration(fadeDurationInMs)
                binding.tvAdOverlayProgressBar.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            TvAdOverlayState.HIDDEN -> {
                // Fades out only a visible overlay, passing 0.0f where the other states pass 1.0f.
                if (this.visibility == VISIBLE) {
                    progressBarCollapsed = false
                    fade(fadeDurationInMs, 0.0f)
                }
            }
        }
        // Runs for every state, after the fade has started.
        focusAfterStateChange(state, lifecycleOwnerWrapper)
    }

    /**
     * Connects the labels and accessibility setup; it is called once per bind.
     */
    private fun observeViewModel(adOverlayViewModel: JasperTvPlayerAdOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        adOverlayViewModel.adBreakCounterOrAdIsPlayingLabel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) { adCounterText ->
            updateAdCounterDescription(adCounterText)
        }
        adOverlayViewModel.playPauseButton.accessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) { text ->
            updateProgressBarDescription(text)
        }
        // The ad counter can take focus only while accessibility is enabled;
        // onAccessibilityStateChanged keeps it in step later.
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.addAccessibilityStateChangeListener(this)
        binding.tvAdOverlayAdCounterContainer.isFocusable = accessibilityManager.isEnabled

        setupAdCounterAccessibility()
        setupAccessibilityHint(adOverlayViewModel.playPauseButtonAndroidTvAccessibilityHint, lifecycleOwnerWrapper)
    }

    /**
     * The counter's description is always updated, while the live region helper's description is
     * the text that gets announced.
     */
    private fun updateAdCounterDescription(text: String) {
        binding.tvAdOverlayAdCounterContainer.contentDescription = text
        // On Fire TV the live region is only updated while the progress bar holds accessibility focus
        if (context.isFireTv()) {
            if (binding.tvAdOverlayProgressBar.isAccessibilityFocused) {
                binding.tvAdOverlayLiveRegionAccessibilityHelper.contentDescription = text
            }
        } else {
            binding.tvAdOverlayLiveRegionAccessibilityHelper.contentDescription = text
        }
    }

    private fun updateProgressBarDescription(text: String) {
        binding.tvAdOverlayProgressBar.contentDescription = text
    }

    /**
     * Dropping the callbacks not yet run means that, when states change quickly, only the latest
     * state's animation is applied.
     */
    private fun setProgressBarPosition(collapsed: Boolean) {
        positionHandler.removeCallbacksAndMessages(null)
        positionHandler.post { animateProgressBarPosition(collapsed) }
    }

    /**
     * Skips the fade when already visible, so going from EXPANDED to COLLAPSED only moves the bar.
     */
    private fun fadeInWithDuration(fadeDurationInMs: Long) {
        if (this.visibility != VISIBLE) {
            fade(fadeDurationInMs, 1.0f)
        }
    }

    /**
     * On Fire TV the counter keeps its default delegate; elsewhere a D-pad helper with the UP
     * direction is installed.
     */
    private fun setupAdCounterAccessibility() {
        if (context.isFireTv()) {
            return
        }
        val accessibilityHelper = AndroidTvDpadAccessibilityHelper("Ad counter", binding.tvAdOverlayAdCounterContainer, this, true)
        accessibilityHelper.addDirection(AndroidTvDpadAccessibilityHelper.Direction.UP)
        binding.tvAdOverlayAdCounterContainer.accessibilityDelegate = accessibilityHelper
        binding.tvAdOverlayAdCounterContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Fire TV gives the progress bar a compat delegate that sets a button class name and takes the
     * hint; other devices get a D-pad helper with the DOWN direction that takes the hint.
     */
    private fun setupAccessibilityHint(accessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        if (context.isFireTv()) {
            val accessibilityDelegateCompat = JasperMutableAccessibilityDelegate().setButtonClassName()
            binding.tvAdOverlayProgressBar.apply {
                ViewCompat.setAccessibilityDelegate(this, accessibilityDelegateCompat)
                observeAndroidTvAccessibilityHint(accessibilityHint.filterNotNull { it }, lifecycleOwnerWrapper, accessibilityDelegateCompat)
            }
        } else {
            val accessibilityHelper = object : AndroidTvDpadAccessibilityHelper("Progress bar", binding.tvAdOverlayProgressBar, this, true) {}
            binding.tvAdOverlayProgressBar.apply {
                observeAndroidTvAccessibilityHint(accessibilityHint.filterNotNull { it }, lifecycleOwnerWrapper, accessibilityDelegate = null, dpadAccessibilityHelper = accessibilityHelper)
            }
            accessibilityHelper.addDirection(AndroidTvDpadAccessibilityHelper.Direction.DOWN)
            binding.tvAdOverlayProgressBar.accessibilityDelegate = accessibilityHelper
        }
    }

    /**
     * beginDelayedTransition records the current bounds, so the constraint change right after it
     * is animated by ChangeBounds over 300 ms with deceleration.
     */
    private fun animateProgressBarPosition(collapsed: Boolean) {
        val changeBounds = ChangeBounds().apply {
            duration = ANIMATION_DURATION_IN_MS
            interpolator = DecelerateInterpolator()
        }
        TransitionManager.beginDelayedTransition(binding.tvAdOverlayRootView, changeBounds)
        applyProgressBarConstraints(collapsed)
    }

    /**
     * Keys with no mapping return null, which makes both key handlers report the event as
     * unhandled.
     */
    private fun mapKeyToRemoteAction(keyEvent: KeyEvent): JasperTvGenericRemoteAction? {
        return when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> JasperTvGenericRemoteAction.SELECT
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }

    /**
     * Sets the counter's bottom margin, e.g. 24 dp when collapsed and 70 dp when expanded, after
     * dpToPx converts it to pixels.
     */
    private fun updateAdCounterMargin(collapsed: Boolean) {
        (binding.tvAdOverlayAdCounterContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = if (collapsed)
                COLLAPSED_AD_COUNTER_BOTTOM_MARGIN_IN_DP.dpToPx
            else
                EXPANDED_AD_COUNTER_BOTTOM_MARGIN_IN_DP.dpToPx
            // Assigning the layout params back makes the view request a new layout with the new
            // margin.
            binding.tvAdOverlayAdCounterContainer.layoutParams = this
        }
    }

    /**
     * Starts from a clone of the current layout so that only the progress bar's vertical anchors
     * change.
     */
    private fun applyProgressBarConstraints(collapsed: Boolean) {
        val constraintSet = ConstraintSet().apply {
            clone(binding.tvAdOverlayRootView)
            // Both vertical anchors are cleared because only one is reconnected, and a stale
            // opposite anchor would stay in the constraint set.
            clear(binding.tvAdOverlayProgressBar.id, ConstraintLayout.LayoutParams.BOTTOM)
            clear(binding.tvAdOverlayProgressBar.id, ConstraintLayout.LayoutParams.TOP)
            // Collapsed: progress bar sits below the parent's bottom edge; expanded: anchored above it
            connect(
                binding.tvAdOverlayProgressBar.id,
                if (collapsed) ConstraintLayout.LayoutParams.TOP else ConstraintLayout.LayoutParams.BOTTOM,
                ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.BOTTOM,
                if (collapsed)
                    0
                else
                    EXPANDED_PROGRESS_BAR_BOTTOM_MARGIN_IN_DP.dpToPx
            )
        }
        // The counter margin is changed in the same pass, so inside animateProgressBarPosition the
        // same transition animates it too.
        constraintSet.applyTo(binding.tvAdOverlayRootView)
        updateAdCounterMargin(collapsed)
    }

    /**
     * Undoes the registration made in bind; without this call the accessibility manager still
     * references this view.
     */
    fun unbindAccessibilityStateChangeListener() {
        val accessibilityManager = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        accessibilityManager.removeAccessibilityStateChangeListener(this)
    }

    /**
     * Returns false when the view model, its remote action or the event is null or the key has no
     * mapping; otherwise returns what execute returns.
     */
    override fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean = adOverlayViewModel?.remoteAction?.let { remoteAction -> keyEvent?.let { mapKeyToRemoteAction(it) }?.let { remoteAction.execute(it) } } ?: false
    /**
     * Keeps the ad counter focusable only while accessibility is enabled.
     */
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        binding.tvAdOverlayAdCounterContainer.isFocusable = enabled
    }
    /**
     * Same mapping and fallback to false as tryToHandleKeyEvent, for key downs sent through the
     * accessibility path.
     */
    override fun handleAccessibilityCustomKeyDownEvent(event: KeyEvent?): Boolean = adOverlayViewModel?.remoteAction?.let { remoteAction -> event?.let { mapKeyToRemoteAction(it) }?.let { remoteAction.execute(it) } } ?: false
}
