/*
 * Shows a fullscreen up-next overlay on TV and moves the player between a hidden and a reduced
 * presentation as the view model's hidden stream changes. bind wires the data-binding layout, the
 * minimized player overlay, a shared view holder and a code-built upsell button, then starts
 * observing hidden. Each hide or show records the target presentation, asks the overlay delegate
 * to switch to it, and finishes in a callback that acts only if that presentation is still the
 * current one. Once the reduced state is shown, focus goes to the play button or the upsell
 * button, and back keys from the remote go to the view model's remote action.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvUpNextOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TvFullscreenUpNextOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TvBaseSubview(context, attrs, defStyleAttr) {
    /**
     * Set by bind. While it is null, tryToHandleKeyEvent returns false for every key.
     */
    var upNextViewModel: JasperUpNextMinimizedPlayerOverlayViewModel? = null
    /**
     * Becomes true in onReducedShown. From then on, hideOverlay restores focus first and asks the
     * delegate for an animated change.
     */
    private var reducedOverlayActive = false
    /**
     * First assigned by hideOverlay or reduceOverlay. The completion callbacks compare against it
     * to ignore a transition that a later one has replaced.
     */
    private lateinit var presentation: JasperMinimizedPlayerPresentation
    private val viewHolder = TvFullscreenBaseViewHolder(context)

    /**
     * Inflated and attached to this view on first access, which normally happens in bindViewModel.
     */
    private val binding by lazy {
        inflateBinding(context, this)
    }
    /**
     * Built on first access. bindUpsell then adds it to the base layout's text container.
     */
    private val upsellButton by lazy { createUpsellButton(context) }
    /**
     * Assigned in bind. It must not be read before bind runs, because lateinit throws when read
     * while unassigned.
     */
    lateinit var overlayDelegate: MinimizedPlayerOverlayDelegate

    /**
     * Observation of hidden starts last, after the layout, the minimized overlay, the view holder
     * and the upsell button are bound, because the show path requests focus on those buttons.
     */
    fun bind(
        upNextOverlayViewModel: JasperUpNextMinimizedPlayerOverlayViewModel,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        upNextViewModel = upNextOverlayViewModel
        this.overlayDelegate = overlayDelegate
        bindViewModel(upNextOverlayViewModel, lifecycleOwnerWrapper)
        minimizedPlayerOverlay.bind(upNextOverlayViewModel.minimizedPlayer, lifecycleOwnerWrapper)
        viewHolder.bind(
            binding.base,
            upNextOverlayViewModel,
            minimizedPlayerOverlay,
            lifecycleOwnerWrapper,
        )
        bindUpsell(upNextOverlayViewModel, lifecycleOwnerWrapper)
        observeHidden(
            upNextOverlayViewModel,
            lifecycleOwnerWrapper,
            fadeDurationInMs,
            minimizedPlayerOverlay,
            overlayDelegate,
        )
    }

    private fun bindViewModel(
        upNextOverlayViewModel: JasperUpNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        binding.apply {
            setVariable(BR.viewModel, upNextOverlayViewModel)
            setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            // Giving the binding a lifecycle owner lets its observable expressions update while
            // that owner is active.
            setLifecycleOwner(lifecycleOwnerWrapper.lifecycleOwner)
        }
    }

    private fun bindUpsell(
        upNextOverlayViewModel: JasperUpNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        binding.base.textContainer.addView(upsellButton)
        // The button is placed in the layout before its view model is bound, so the binder works
        // on a view that is already attached.
        ButtonViewModelBinder.bind(upsellButton, upNextOverlayViewModel.upsellButton, lifecycleOwnerWrapper)
        viewHolder.setupAndroidTvAccessibilityHint(
            upsellButton,
            upNextOverlayViewModel.upsellButtonAndroidTvAccessibilityHint,
            lifecycleOwnerWrapper,
        )
        viewHolder.setScaleListener(upsellButton)
    }

    private fun observeHidden(
        upNextOverlayViewModel: JasperUpNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
    ) {
        // debounce waits for fadeDurationInMs of quiet, so with a 300 ms fade, true followed by
        // false 100 ms later emits only false. distinctUntilChanged then drops repeats, so hide or
        // show runs only when the value actually flips.
        upNextOverlayViewModel.hidden
            .debounce(fadeDurationInMs.milliseconds)
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                if (hidden) {
                    hideOverlay(
                        minimizedPlayerOverlay,
                        fadeDurationInMs,
                        lifecycleOwnerWrapper,
                        overlayDelegate,
                    )
                } else {
                    showOverlay(
                        overlayDelegate,
                        lifecycleOwnerWrapper,
                        fadeDurationInMs,
                        minimizedPlayerOverlay,
                    )
                }
            }
    }

    /**
     * A null event or an unmapped key returns false through the elvis return. A missing view model
     * or a null execute result also gives false, so the key goes unhandled.
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        return upNextViewModel
            ?.remoteAction
            ?.execute(event?.toRemoteAction() ?: return false)
            ?: false
    }

    fun hideOverlay(
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
    ) {
        // Hides the minimized player overlay at once with a zero duration, before the presentation
        // change starts.
        minimizedPlayerOverlay.setOverlayHidden(0)

        // Restores focus only after the reduced state has been shown once. In that case the
        // delegate is also asked to animate the change.
        if (reducedOverlayActive) {
            restoreFocus(minimizedPlayerOverlay, lifecycleOwnerWrapper)
        }
        presentation = JasperMinimizedPlayerPresentation.HIDDEN
        overlayDelegate.onPlayerPresentationChanged(
            state = presentation,
            animated = reducedOverlayActive) {
            // The completion callback runs onHiddenFinished, which does nothing if a show has
            // replaced HIDDEN in the meantime.
            onHiddenFinished(fadeDurationInMs, minimizedPlayerOverlay)
        }
    }

    fun showOverlay(
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
    ) {
        // INVISIBLE keeps the minimized overlay's layout space but does not draw it, until
        // onReducedShown fades it in.
        minimizedPlayerOverlay.visibility = INVISIBLE
        reduceOverlay(
            lifecycleOwnerWrapper,
            overlayDelegate,
            minimizedPlayerOverlay,
            fadeDurationInMs,
        )
        // The fade-in is skipped if this view is already VISIBLE. The presentation change above
        // still runs.
        if (visibility == View.VISIBLE) return
        fade(fadeDurationInMs, 1f)
    }

    private fun onHiddenFinished(fadeDurationInMs: Long, minimizedPlayerOverlay: TvMinimizedPlayerOverlay) {
        // Guards against a late callback: if showOverlay set REDUCED before this callback ran, the
        // hide is abandoned.
        if (presentation != JasperMinimizedPlayerPresentation.HIDDEN) {
            return
        }
        // After the fade-out, focus on the watch-next container is disabled and the minimized
        // overlay is hidden again, so it stays hidden at the end of the transition as well as at
        // the start.
        fade(fadeDurationInMs, 0f)
        disableFocus()
        minimizedPlayerOverlay.setOverlayHidden(0)
    }

    fun reduceOverlay(
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
    ) {
        // Focus is restored before the presentation changes, so the watch-next container can take
        // focus during the transition.
        restoreFocus(minimizedPlayerOverlay, lifecycleOwnerWrapper)
        this.presentation = JasperMinimizedPlayerPresentation.REDUCED
        // This change is always animated, unlike hideOverlay, which animates only after the
        // reduced state has been shown.
        overlayDelegate.onPlayerPresentationChanged(state = presentation, animated = true) {
            onReducedShown(minimizedPlayerOverlay, fadeDurationInMs, lifecycleOwnerWrapper)
        }
    }

    fun onReducedShown(
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        // Ignored if a hide has set HIDDEN since reduceOverlay ran.
        if (presentation != JasperMinimizedPlayerPresentation.REDUCED) {
            return
        }
        reducedOverlayActive = true
        // The minimized overlay, made INVISIBLE in showOverlay, is shown here using the fade
        // duration.
        minimizedPlayerOverlay.setOverlayVisible(fadeDurationInMs)
        requestPlayFocus(lifecycleOwnerWrapper)
    }

    private fun requestPlayFocus(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Prefers the play button. When it is not VISIBLE, the upsell button takes focus instead.
        val playButtonOrUpsell = if (binding.base.playButton.visibility == VISIBLE) {
            binding.base.playButton
        } else {
            upsellButton
        }
        playButtonOrUpsell.requestFocus()
        // The focused announcement is sent 500 ms after focus is requested, on the main thread.
        // The coroutine belongs to the lifecycle scope, so it is cancelled when that lifecycle is
        // destroyed.
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500L)
            withContext(Dispatchers.Main) {
                playButtonOrUpsell.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    fun disableFocus() {
        // Called from onHiddenFinished so the hidden overlay's container cannot take D-pad focus.
        binding.tvWatchNextContainer.isFocusable = false
    }

    fun restoreFocus(minimizedPlayerOverlay: TvMinimizedPlayerOverlay, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.tvWatchNextContainer.isFocusable = true
        // Moves focus to play or upsell unless the back button holds focus and the minimized
        // overlay does not. Focus on the minimized overlay always triggers the move.
        if (minimizedPlayerOverlay.isFocused || !binding.base.backButton.isFocused) {
            requestPlayFocus(lifecycleOwnerWrapper)
        }
    }

    // Back and media-previous keys both map to the back remote action.
    fun KeyEvent.toRemoteAction(): JasperTvGenericRemoteAction? {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MEDIA_PREVIOUS -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }

    companion object {
        /**
         * attachToParent is true, so the inflated layout becomes a child of the container passed
         * in, which is this overlay.
         */
        private fun inflateBinding(context: Context, container: ViewGroup) =
            ViewJasperTvUpNextOverlayBinding.inflate(LayoutInflater.from(context), container, true)

        private fun createUpsellButton(context: Context) = TextView(context).apply {
            // generateViewId returns an id that does not clash with the ids aapt generates for
            // resources.
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            background = ContextCompat.getDrawable(context, R.drawable.jasper_tv_rectangle_minimized_player_upsell_button_background)
            setFocusable(true)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // The plain textSize setter takes scaled pixels, so the text is 11sp.
            textSize = 11f
            setTypeface(null, Typeface.BOLD)
            // Padding is given in dp and converted to pixels: 12 on the left and right, 8 on the
            // top and bottom.
            val horizontalPaddingPx = 12.dpToPx
            val verticalPaddingPx = 8.dpToPx
            setPadding(
                horizontalPaddingPx,
                verticalPaddingPx,
                horizontalPaddingPx,
                verticalPaddingPx,
            )
            // A color state list lets the text color follow the button's state, such as focused.
            setTextColor(ContextCompat.getColorStateList(context, R.color.jasper_tv_context_button_upsell_text_selector))
        }
    }
}
