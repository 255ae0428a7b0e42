/*
 * Shows an error panel driven by an error-overlay view model and routes TV remote keys to that
 * model. bind ties the model's hidden flag to a fade in or out and binds the icon, title, message
 * and accessibility label. It also rebuilds a row of styled buttons each time the button list
 * emits. When the panel appears, a focus event is sent to the error text after a short delay. When
 * no accessibility service is on, the first button takes input focus after its next layout pass.
 * tryToHandleKeyEvent maps D-pad and Back keys to generic remote actions, and it only does
 * anything after bind has stored the model.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button

import androidx.lifecycle.lifecycleScope

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvErrorOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvErrorOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TvBaseSubview(context, attrs, defStyleAttr) {

    /**
     * The service lookup is lazy, so it happens only when a button list first renders.
     */
    private val accessibilityManager by lazy { accessibilityManager() }
    /**
     * Passing attachToRoot true adds the inflated layout as a child of this view, and inflation
     * happens on first access, normally inside bind.
     */
    private val binding: ViewJasperTvErrorOverlayBinding by lazy { inflateErrorOverlayBinding() }
    /**
     * This is null until bind runs, and until then tryToHandleKeyEvent returns false for every
     * key.
     */
    private var viewModel: JasperErrorOverlayViewModel? = null
    private var lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null

    private companion object {
        private val BUTTON_STYLE = R.style.JasperTvButtonStyles
        /**
         * Milliseconds to wait after the fade-in starts before the focus event is sent to the
         * error text.
         */
        private const val ON_ACCESSIBILITY_EVENT_DELAY = 500L
    }

    private fun accessibilityManager(): AccessibilityManager {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
        return manager as AccessibilityManager
    }

    private fun inflateErrorOverlayBinding(): ViewJasperTvErrorOverlayBinding {
        return ViewJasperTvErrorOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(
        errorOverlayViewModel: JasperErrorOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long
    ) {
        viewModel = errorOverlayViewModel
        this.lifecycleOwnerWrapper = lifecycleOwnerWrapper

        // distinctUntilChanged stops a repeated value from restarting the fade; for example,
        // false, false, true gives one fade in and one fade out.
        errorOverlayViewModel.hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) {
                if (!it) {
                    fade(fadeDurationInMs, 1F)
                    // Move accessibility focus to the error text after a short delay
                    lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
                        // The wait runs in the owner's lifecycle scope, so if the owner is
                        // destroyed first, the coroutine is cancelled and no event is sent.
                        delay(ON_ACCESSIBILITY_EVENT_DELAY)
                        // The event touches the view, so it is sent on the main thread.
                        withContext(Dispatchers.Main) {
                            binding.errorTextContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                    }
                } else {
                    fade(fadeDurationInMs, 0F)
                }
            }

        binding.errorContainer.bindViewModel(errorOverlayViewModel, lifecycleOwnerWrapper)

        // The label is set on the same container that gets the delayed focus event, so the text
        // announced on focus comes from this stream.
        errorOverlayViewModel.androidTvAccessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            binding.errorTextContainer.contentDescription = it
        }

        JasperImageViewModelBinder.bind(binding.errorImage, errorOverlayViewModel.icon, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.title, errorOverlayViewModel.title, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.errorMessage, errorOverlayViewModel.message, lifecycleOwnerWrapper)

        val buttons = mutableListOf<Button>()
        binding.bottomButtonsContainer.apply {
            bindViewModel(errorOverlayViewModel.buttonsContainer, lifecycleOwnerWrapper)
            // Each emission replaces the whole row: old buttons are removed and new ones are built
            // in list order.
            errorOverlayViewModel.buttonsList.observe(lifecycleOwnerWrapper.lifecycleOwner) { buttonsList ->
                removeAllViews()
                buttonsList.forEachIndexed { index, buttonViewModel ->
                    val contextWrapper = ContextThemeWrapper(this@TvErrorOverlay.context, BUTTON_STYLE)
                    // Every button is created in code with the shared style, both through the
                    // themed context and as the default style argument.
                    val button = Button(contextWrapper, null, BUTTON_STYLE)
                    button.isFocusable = true
                    button.isClickable = true
                    ButtonViewModelBinder.bind(button, buttonViewModel, lifecycleOwnerWrapper)
                    addView(button)

                    // addView has given the button the container's layout params; the 3dp margins
                    // apply only if those params support margins, so two neighbours end up 6dp
                    // apart.
                    val params = button.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.apply {
                        val buttonMargin = 3.dpToPx
                        setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin)
                        button.layoutParams = this
                    }

                    buttons.add(button)

                    // Only index 0 can take input focus, and only while accessibility is off,
                    // which leaves focus to the delayed event on the error text when a service is
                    // on.
                    val shouldFocusOnRender = (index == 0 && !accessibilityManager.isEnabled)
                    if (shouldFocusOnRender) {
                        focusInitialButton(button)
                    }
                }
            }
        }
    }

    /**
     * Focus waits for the next global layout because the button has just been added and is not
     * laid out yet; the listener removes itself first so it runs once.
     */
    private fun focusInitialButton(buttonToFocusOnRender: Button) {
        buttonToFocusOnRender.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    buttonToFocusOnRender.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    buttonToFocusOnRender.requestFocus()
                }
            }
        )
    }

    /**
     * Keys other than the four D-pad directions and Back map to null, which means the overlay does
     * not handle them.
     */
    internal fun mapKeyEventToRemoteAction(keyEvent: KeyEvent): JasperTvGenericRemoteAction? {
        return when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }

    /**
     * Returns the view model's result for a mapped key, and returns false when the overlay is
     * unbound, has no remote action, gets a null event or gets an unmapped key.
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        viewModel?.remoteAction?.let { remoteAction ->
            event?.let { key ->
                mapKeyEventToRemoteAction(key)?.let { genericAction ->
                    return remoteAction.execute(genericAction)
                }
            }
        }
        return false
    }
}
