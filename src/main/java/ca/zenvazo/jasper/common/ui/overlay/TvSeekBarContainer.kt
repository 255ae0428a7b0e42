/*
 * Turns TV remote keys and accessibility direction and key callbacks into generic remote actions
 * and sends them to the seek-bar view model's key-down and key-up actions. `bind` must run first:
 * until then `seekBarViewModel` is null, so key handlers fall back to `ConstraintLayout` and the
 * accessibility handlers return false. `bind` wires the seek bar, play/pause and live buttons, the
 * accessibility delegate and the shared focus state. Focus changes go to the view model, and on
 * Fire TV gaining focus briefly makes the container an assertive live region.
 */
package ca.zenvazo.jasper.common.ui.overlay

import com.dralanor.trikot.streams.reactive.filterNotNull
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import ca.zenvazo.jasper.common.ui.AccessibilityCustomEventHandler
import ca.zenvazo.jasper.common.ui.JasperTvAccessibilityDirectionHandler
import ca.zenvazo.jasper.common.ui.shouldPreventRepeatedActions
import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.ui.binding.SeekBarBinder
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTvBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.HiddenVisibility
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

class TvSeekBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AccessibilityCustomEventHandler, JasperTvAccessibilityDirectionHandler {

    /**
     * Set by `bind`; every key and accessibility handler checks it first and bails out while it is
     * null.
     */
    private var seekBarViewModel: JasperTvSeekBarViewModel? = null
    /**
     * Lazy, so the layout is inflated and attached to this container on first read, which happens
     * inside `bind`.
     */
    private val binding: ViewJasperPlayerOverlaySeekbarTvBinding by lazy { inflateBinding(context, this) }

    /**
     * Null when no delegate is installed or it is another type, which turns the `?.` calls in
     * `bindAccessibility` into no-ops.
     */
    private val customAccessibilityDelegate: JasperMutableAccessibilityDelegate?
        get() = ViewCompat.getAccessibilityDelegate(this) as? JasperMutableAccessibilityDelegate

    init {
        // The container itself must take focus, or `onKeyDown` and `onKeyUp` here never receive
        // remote keys.
        isFocusable = true
        isClickable = true

        // Registered before any `bind`, so early focus changes reach only the Fire TV refresh.
        setOnFocusChangeListener { _, hasFocus ->
            seekBarViewModel?.onContainerFocusChanged(hasFocus)
            if (hasFocus) {
                refreshLiveRegionForFireTv()
            }
        }
    }

    companion object {
        private fun inflateBinding(context: Context, container: TvSeekBarContainer): ViewJasperPlayerOverlaySeekbarTvBinding {
            return ViewJasperPlayerOverlaySeekbarTvBinding.inflate(LayoutInflater.from(context), container, true)
        }

        /**
         * `view` and `args` are ignored; the result is whether the view model handled SELECT.
         */
        private fun performSelectAction(
            model: JasperTvSeekBarViewModel,
            view: View,
            args: AccessibilityViewCommand.CommandArguments?
        ): Boolean = model.keyDownRemoteAction.execute(JasperTvGenericRemoteAction.SELECT)
    }

    fun bind(seekBarViewModel: JasperTvSeekBarViewModel, playerOverlayViewModel: JasperControlOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Must be stored before `resetContainerFocus`, which reads the field, not the parameter.
        this.seekBarViewModel = seekBarViewModel
        bindViewModel(this, seekBarViewModel, lifecycleOwnerWrapper)
        // Installs the delegate before the binders run.
        bindAccessibility(seekBarViewModel, lifecycleOwnerWrapper)

        SeekBarBinder.bind(binding, seekBarViewModel, lifecycleOwnerWrapper)
        ImageButtonBinder.bind(binding.playPauseButton, playerOverlayViewModel.playPauseButton, lifecycleOwnerWrapper, HiddenVisibility.INVISIBLE)

        binding.seekBar.setTooltip(binding.seekbarTooltip)
        ButtonViewModelBinder.bind(binding.liveIndicatorButton, playerOverlayViewModel.liveIndicator, lifecycleOwnerWrapper)

        // Tells the newly bound model the container is unfocused, whatever the view's real focus
        // is at that moment.
        resetContainerFocus()
        // One focus state drives both child views, so they stay in step.
        seekBarViewModel.focusState.observe(lifecycleOwnerWrapper.lifecycleOwner) { state ->
            binding.playPauseButton.updateFocusState(state)
            binding.seekBar.updateFocusState(state)
        }
    }

    override fun handleAccessibilityCustomDirection(direction: Int): Boolean {
        val viewModel = seekBarViewModel ?: return false
        // Only horizontal directions map, for example `FOCUS_LEFT` to `REWIND`; any other
        // direction returns false.
        val action = when (direction) {
            View.FOCUS_LEFT -> JasperTvGenericRemoteAction.REWIND
            View.FOCUS_RIGHT -> JasperTvGenericRemoteAction.FORWARD
            else -> null
        }
        return action?.let { viewModel.keyDownRemoteAction.execute(action) } ?: false
    }

    override fun handleAccessibilityCustomKeyDownEvent(event: KeyEvent?): Boolean {
        val viewModel = seekBarViewModel ?: return false
        // A null event or unmapped key gives false; `DPAD_LEFT` becomes `LEFT` and then `REWIND`,
        // while `ENTER` passes through as `SELECT`.
        return event?.let { mapKeyToRemoteAction(it) }?.let { mapSeekDirection(it) }?.let { action ->
            viewModel.keyDownRemoteAction.execute(action)
        } ?: false
    }

    override fun handleAccessibilityCustomKeyUpEvent(event: KeyEvent?): Boolean {
        val viewModel = seekBarViewModel ?: return false
        return event?.let { mapKeyToRemoteAction(it) }?.let { mapSeekDirection(it) }?.let { action ->
            viewModel.keyUpRemoteAction.execute(action)
        } ?: false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When this reports true the key is consumed before the view model check, so neither the
        // model nor super sees it; `onKeyUp` has no such guard.
        if (event.shouldPreventRepeatedActions()) return true

        val viewModel = seekBarViewModel ?: return super.onKeyDown(keyCode, event)

        // Unlike the accessibility path there is no `mapSeekDirection`, so `DPAD_LEFT` reaches the
        // model as `LEFT`, not `REWIND`.
        val action = event?.let { mapKeyToRemoteAction(it) }
        val handled = action?.let { viewModel.keyDownRemoteAction.execute(it) } ?: false
        // Keys the model does not handle still get the default `ConstraintLayout` handling.
        return if (handled) true else super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val viewModel = seekBarViewModel ?: return super.onKeyUp(keyCode, event)

        val action = event?.let { mapKeyToRemoteAction(it) }
        val handled = action?.let { viewModel.keyUpRemoteAction.execute(it) } ?: false
        return if (handled) true else super.onKeyUp(keyCode, event)
    }

    private fun bindAccessibility(seekBarViewModel: JasperTvSeekBarViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Each call installs a fresh delegate that starts with the button class name.
        ViewCompat.setAccessibilityDelegate(
            this,
            JasperMutableAccessibilityDelegate().setButtonClassName()
        )

        seekBarViewModel.accessibilityAnnouncementPublisher.observe(lifecycleOwnerWrapper.lifecycleOwner) { announcement ->
            announceForAccessibility(announcement)
        }
        seekBarViewModel.androidTvAccessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) { label ->
            contentDescription = label
        }
        // `distinctUntilChanged` stops repeated equal values from rewriting the class name.
        seekBarViewModel.androidTvShouldSetSeekbarAsButtonClass
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { shouldSetAsButtonClass ->
                if (shouldSetAsButtonClass) {
                    customAccessibilityDelegate?.setButtonClassName()
                } else {
                    customAccessibilityDelegate?.updateClassName("")
                }
            }
        // Reads the delegate installed above; the hint's action performs SELECT through
        // `performSelectAction`.
        observeAndroidTvAccessibilityHint(
            seekBarViewModel.androidTvAccessibilityHint.filterNotNull { it },
            lifecycleOwnerWrapper,
            customAccessibilityDelegate
        ) { view, args -> performSelectAction(seekBarViewModel, view, args) }
    }

    /**
     * On Fire TV, briefly marks the container as an assertive live region.
     */
    private fun refreshLiveRegionForFireTv() {
        // Does nothing on devices other than Fire TV.
        if (!context.isFireTv()) return

        // Set on focus gain so the current content is announced at once.
        setAccessibilityLiveRegion(ViewCompat.ACCESSIBILITY_LIVE_REGION_ASSERTIVE)
        // Reset the live region after a short delay.
        Handler(Looper.getMainLooper()).postDelayed({ setAccessibilityLiveRegion(ViewCompat.ACCESSIBILITY_LIVE_REGION_NONE) }, 600)
    }

    private fun resetContainerFocus() {
        seekBarViewModel?.onContainerFocusChanged(false)
    }

    /**
     * Only `LEFT` and `RIGHT` change; every other action, including null-free ones like `SELECT`,
     * is returned as is.
     */
    private fun mapSeekDirection(action: JasperTvGenericRemoteAction): JasperTvGenericRemoteAction {
        return when (action) {
            JasperTvGenericRemoteAction.LEFT -> JasperTvGenericRemoteAction.REWIND
            JasperTvGenericRemoteAction.RIGHT -> JasperTvGenericRemoteAction.FORWARD
            else -> action
        }
    }

    /**
     * Returns null for unlisted keys, which every caller treats as not handled.
     */
    private fun mapKeyToRemoteAction(event: KeyEvent): JasperTvGenericRemoteAction? =
        when (event.keyCode) {
            // Media previous, the L1 shoulder button and skip-backward all collapse into one
            // action.
            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_BUTTON_L1,
            KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> JasperTvGenericRemoteAction.SKIP_BACKWARD

            // Likewise for forward: next, R1 and skip-forward give `SKIP_FORWARD`.
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_BUTTON_R1,
            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> JasperTvGenericRemoteAction.SKIP_FORWARD

            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> JasperTvGenericRemoteAction.PLAY_PAUSE

            KeyEvent.KEYCODE_MEDIA_PLAY -> JasperTvGenericRemoteAction.PLAY

            KeyEvent.KEYCODE_MEDIA_PAUSE -> JasperTvGenericRemoteAction.PAUSE

            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP

            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN

            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT

            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT

            // Both D-pad center and Enter mean `SELECT`.
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> JasperTvGenericRemoteAction.SELECT

            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK

            else -> null
        }
}
