/*
 * A focusable TV overlay container that turns remote and accessibility key events into seekbar
 * remote actions for a bound view model, and reflects that view model's focus state,
 * announcements, label and accessibility class name onto itself and its inflated children. bind
 * stores the view model, wires binders and observers, and reports lost focus. Afterwards, key
 * callbacks map each KeyEvent through toRemoteAction and hand it to keyDownRemoteAction or
 * keyUpRemoteAction. Before bind, or for unmapped or unconsumed keys, onKeyDown and onKeyUp fall
 * back to ConstraintLayout handling, while the accessibility handlers return false.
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

import ca.zenvazo.jasper.common.ui.AccessibilityCustomEventHandler
import ca.zenvazo.jasper.common.ui.JasperTvAccessibilityDirectionHandler
import ca.zenvazo.jasper.common.ui.shouldPreventRepeatedActions
import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.ui.binding.JasperSeekBarBinder
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTvBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvSeekbarRemoteAction
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekbarFocusState

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.HiddenVisibility
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

class JasperTvSeekBarContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AccessibilityCustomEventHandler, JasperTvAccessibilityDirectionHandler {

  /**
   * Null until bind; every key and accessibility handler checks it before doing anything.
   */
  private var seekBarViewModel: JasperTvSeekBarViewModel? = null
  /**
   * The layout is inflated on the first read of binding, attached to this container.
   */
  private val bindingLazy = lazy { inflateBinding(context) }

  init {
    // Focusable and clickable so the container itself takes focus and receives key events.
    isFocusable = true
    isClickable = true
    setOnFocusChangeListener { view, hasFocus ->
      handleFocusChange(view, hasFocus)
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // When shouldPreventRepeatedActions reports true, the event is consumed, and neither the view
    // model nor the default handler sees it.
    if (event.shouldPreventRepeatedActions()) {
      return true
    }
    val keyDownRemoteAction = seekBarViewModel?.keyDownRemoteAction ?: return super.onKeyDown(keyCode, event)
    val action = event?.toRemoteAction() ?: return super.onKeyDown(keyCode, event)

    // The view model gets the first chance, and super.onKeyDown runs only if execute returns
    // false. For example, DPAD_LEFT maps to LEFT, and if execute(LEFT) returns true the default
    // handling is skipped.
    return when {
      keyDownRemoteAction.execute(action) -> true
      super.onKeyDown(keyCode, event) -> true
      else -> false
    }
  }

  /**
   * Same order as onKeyDown for releases, but without the repeated-action check.
   */
  override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
    val keyUpRemoteAction = seekBarViewModel?.keyUpRemoteAction ?: return super.onKeyUp(keyCode, event)
    val action = event?.toRemoteAction() ?: return super.onKeyUp(keyCode, event)

    return when {
      keyUpRemoteAction.execute(action) -> true
      super.onKeyUp(keyCode, event) -> true
      else -> false
    }
  }

  /**
   * There is no fallback to super here, so false is returned when nothing is bound, the key is
   * unmapped or the action is not consumed. LEFT and RIGHT reach the view model as REWIND and
   * FORWARD.
   */
  override fun handleAccessibilityCustomKeyDownEvent(event: KeyEvent?): Boolean {
    return seekBarViewModel?.keyDownRemoteAction?.let { action ->
      event?.toRemoteAction()?.remapDirectionalAction()?.let { remoteAction ->
        action.execute(remoteAction)
      }
    } ?: false
  }

  override fun handleAccessibilityCustomKeyUpEvent(event: KeyEvent?): Boolean {
    return seekBarViewModel?.keyUpRemoteAction?.let { action ->
      event?.toRemoteAction()?.remapDirectionalAction()?.let { remoteAction ->
        action.execute(remoteAction)
      }
    } ?: false
  }

  /**
   * Only FOCUS_LEFT and FOCUS_RIGHT map to actions, sent through the key-down action, and any
   * other direction yields false.
   */
  override fun handleAccessibilityCustomDirection(direction: Int): Boolean {
    return seekBarViewModel?.keyDownRemoteAction?.let { action ->
      when (direction) {
        View.FOCUS_LEFT -> JasperTvSeekbarRemoteAction.REWIND
        View.FOCUS_RIGHT -> JasperTvSeekbarRemoteAction.FORWARD
        else -> null
      }?.let { remoteAction ->
        action.execute(remoteAction)
      }
    } ?: false
  }

  /**
   * Unlisted keys give null, which callers treat as unhandled; MEDIA_NEXT, MEDIA_SKIP_FORWARD and
   * BUTTON_R1 all give SKIP_FORWARD.
   */
  private fun KeyEvent.toRemoteAction() = when (keyCode) {
    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> JasperTvSeekbarRemoteAction.SELECT
    KeyEvent.KEYCODE_DPAD_UP -> JasperTvSeekbarRemoteAction.UP
    KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvSeekbarRemoteAction.DOWN
    KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvSeekbarRemoteAction.LEFT
    KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvSeekbarRemoteAction.RIGHT
    KeyEvent.KEYCODE_MEDIA_PLAY -> JasperTvSeekbarRemoteAction.PLAY
    KeyEvent.KEYCODE_MEDIA_PAUSE -> JasperTvSeekbarRemoteAction.PAUSE
    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> JasperTvSeekbarRemoteAction.PLAY_PAUSE
    KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD,
    KeyEvent.KEYCODE_BUTTON_R1 -> JasperTvSeekbarRemoteAction.SKIP_FORWARD
    KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD,
    KeyEvent.KEYCODE_BUTTON_L1 -> JasperTvSeekbarRemoteAction.SKIP_BACKWARD
    KeyEvent.KEYCODE_BACK -> JasperTvSeekbarRemoteAction.BACK
    else -> null
  }

  // Accessibility key events turn left/right into rewind/forward
  private fun JasperTvSeekbarRemoteAction.remapDirectionalAction() = when (this) {
    JasperTvSeekbarRemoteAction.LEFT -> JasperTvSeekbarRemoteAction.REWIND
    JasperTvSeekbarRemoteAction.RIGHT -> JasperTvSeekbarRemoteAction.FORWARD
    else -> this
  }

  private val binding: ViewJasperPlayerOverlaySeekbarTvBinding
    get() = bindingLazy.value

  /**
   * Null unless the view's delegate is a JasperMutableAccessibilityDelegate, as installed in
   * observeViewModel, so calls made through it with ?. do nothing before then.
   */
  private val customAccessibilityDelegate: JasperMutableAccessibilityDelegate?
    get() = (ViewCompat.getAccessibilityDelegate(this) as? JasperMutableAccessibilityDelegate)

  /**
   * The view model learns of every focus change, and gaining focus also triggers the Fire TV
   * announcement.
   */
  private fun handleFocusChange(view: View, hasFocus: Boolean) {
    seekBarViewModel?.onContainerFocusChanged(hasFocus)
    if (hasFocus) {
      announceForFireTv()
    }
  }

  /**
   * Both children get the same state so their focus visuals stay in step.
   */
  private fun updateFocusState(focusState: JasperTvSeekbarFocusState) {
    binding.playPauseButton.updateFocusState(focusState)
    binding.seekBar.updateFocusState(focusState)
  }

  private fun inflateBinding(context: Context): ViewJasperPlayerOverlaySeekbarTvBinding {
    return ViewJasperPlayerOverlaySeekbarTvBinding.inflate(LayoutInflater.from(context), this, true)
  }

  private fun observeViewModel(
    seekBarViewModel: JasperTvSeekBarViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper,
  ) {
    // This has to come before the observers below, because customAccessibilityDelegate reads this
    // delegate and is passed to the hint helper.
    ViewCompat.setAccessibilityDelegate(
      this,
      JasperMutableAccessibilityDelegate().setButtonClassName(),
    )
    seekBarViewModel.accessibilityAnnouncementPublisher.observe(lifecycleOwnerWrapper.lifecycleOwner) {
      announceText(it)
    }
    seekBarViewModel.androidTvAccessibilityLabel
      .observe(lifecycleOwnerWrapper.lifecycleOwner) { accessibilityLabel ->
        applyAccessibilityLabel(accessibilityLabel)
      }
    // distinctUntilChanged keeps equal consecutive values from reapplying the class name.
    seekBarViewModel.androidTvShouldSetSeekbarAsButtonClass.distinctUntilChanged()
      .observe(lifecycleOwnerWrapper.lifecycleOwner) { shouldSetAsButtonSpeaker ->
        applyButtonClassName(shouldSetAsButtonSpeaker)
      }
    // Triggering the hint's action sends SELECT through the key-down action, the same result as
    // pressing DPAD center.
    observeAndroidTvAccessibilityHint(
      seekBarViewModel.androidTvAccessibilityHint.filterNotNull { it },
      lifecycleOwnerWrapper,
      customAccessibilityDelegate,
    ) { _, _ ->
      seekBarViewModel.keyDownRemoteAction.execute(JasperTvSeekbarRemoteAction.SELECT)
    }
  }

  private fun announceText(it: String) {
    announceForAccessibility(it)
  }

  private fun applyAccessibilityLabel(accessibilityLabel: String) {
    contentDescription = accessibilityLabel
  }

  private fun applyButtonClassName(shouldSetAsButtonSpeaker: Boolean) {
    // true sets the button class name, while false replaces it through updateClassName; nothing
    // happens if no mutable delegate is installed.
    customAccessibilityDelegate?.apply {
      if (shouldSetAsButtonSpeaker) {
        setButtonClassName()
      } else {
        updateClassName("")
      }
    }
  }

  // On Fire TV, briefly makes the container an assertive live region so its label is read out
  private fun announceForFireTv() {
    // Does nothing on devices other than Fire TV.
    if (!context.isFireTv()) return
    accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
    // After 600 ms the live region is reset to NONE, so later content changes are not read out
    // assertively.
    Handler(Looper.getMainLooper()).postDelayed({
      accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_NONE
    }, 600)
  }

  private fun notifyFocusLost() {
    seekBarViewModel?.onContainerFocusChanged(false)
  }

  /**
   * The view model is stored first, then the view model binding, the observers, the child binders,
   * the focus reset and the focus-state observer run in that order.
   */
  fun bind(
    seekBarViewModel: JasperTvSeekBarViewModel,
    playerOverlayViewModel: JasperControlOverlayViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper
  ) {
    // Stored first so that notifyFocusLost and key events arriving after bind reach this view
    // model.
    this.seekBarViewModel = seekBarViewModel
    bindViewModel(seekBarViewModel, lifecycleOwnerWrapper)
    observeViewModel(seekBarViewModel, lifecycleOwnerWrapper)
    JasperSeekBarBinder.bind(binding, seekBarViewModel, lifecycleOwnerWrapper)

    ImageButtonBinder.bind(binding.playPauseButton, playerOverlayViewModel.playPauseButton, lifecycleOwnerWrapper, HiddenVisibility.INVISIBLE)
    binding.seekBar.setTooltip(binding.seekbarTooltip)
    ButtonViewModelBinder.bind(binding.liveIndicatorButton, playerOverlayViewModel.liveIndicator, lifecycleOwnerWrapper)
    // Tells the view model the container is unfocused, whatever its actual focus at bind time.
    notifyFocusLost()

    // Each emitted focus state is pushed to the play/pause button and the seekbar.
    seekBarViewModel.focusState.observe(lifecycleOwnerWrapper.lifecycleOwner) { focusState ->
      updateFocusState(focusState)
    }
  }
}
