/*
 * A TV overlay with a loading spinner and a timeout warning that has a title and a retry button,
 * driven by a loading overlay view model. On bind, the hidden flags from the view model are turned
 * into LiveData. The overlay's hidden flag fades the whole view in or out. The warning's hidden
 * flag moves focus and accessibility focus between the retry button and the spinner. Observers
 * from an earlier bind are removed before new ones are added, using the stored lifecycle wrapper.
 * D-pad and back keys are mapped to generic remote actions and handed to the view model, which
 * decides whether they are consumed.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvLoadingOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel

import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvLoadingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    /**
     * Inflated eagerly in the constructor and attached to this view, unlike a lazy binding.
     */
    private val binding = ViewJasperTvLoadingOverlayBinding.inflate(LayoutInflater.from(context), this@TvLoadingOverlay, true)

    /**
     * The lifecycle wrapper and the two LiveData fields are kept only so that the next bind can
     * detach the observers this bind registered.
     */
    private var lifecycleWrapper: LifecycleOwnerWrapper? = null
    private var viewModel: JasperLoadingOverlayViewModel? = null
    private var hiddenLiveData: LiveData<Boolean>? = null
    private var timeoutWarningLiveData: LiveData<Boolean>? = null

    init {
        // Focus handling
        isFocusable = true
        // The listener removes itself on its first callback, so focus is requested once, after the
        // first layout pass, not on every relayout.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                requestOverlayFocus(this@TvLoadingOverlay)
            }
        })
    }

    fun bind(
        loadingOverlayViewModel: JasperLoadingOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long
    ) {
        viewModel = loadingOverlayViewModel

        // This runs after viewModel is replaced but before lifecycleWrapper is, so it detaches
        // observers using the previous owner. On a first bind the wrapper is null, and only
        // binding.unbind() has any effect.
        unbind()

        lifecycleWrapper = lifecycleOwnerWrapper
        // Because of distinctUntilChanged, an emission such as true, true, false triggers only two
        // fades: to 0 and then to 1.
        hiddenLiveData = loadingOverlayViewModel.hidden.distinctUntilChanged().asLiveData().also {
            it.observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) { hidden -> fadeOverlay(this@TvLoadingOverlay, fadeDurationInMs, hidden) }
        }

        // Built here but observed inside the binding block below, so that both hidden streams are
        // stored before any observer is attached.
        timeoutWarningLiveData = loadingOverlayViewModel.loadingTimeoutWarning.hidden
            .distinctUntilChanged()
            .asLiveData()

        with(binding) {
            loadingTimeoutWarning.root.bindViewModel(loadingOverlayViewModel.loadingTimeoutWarning, lifecycleOwnerWrapper)
            loadingSpinner.bindViewModel(loadingOverlayViewModel.loadingIndicator, lifecycleOwnerWrapper)
            // When the warning appears, the retry button takes focus. When it hides, accessibility
            // focus returns to the spinner.
            timeoutWarningLiveData?.observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) { hidden -> onTimeoutWarningChanged(this@TvLoadingOverlay, lifecycleOwnerWrapper, hidden) }
            LabelViewModelBinder.bind(loadingTimeoutWarning.loadingTimeoutWarningTitle, loadingOverlayViewModel.loadingTimeoutWarning.title, lifecycleOwnerWrapper)
        }
        ButtonViewModelBinder.bind(
            binding.loadingTimeoutWarning.loadingTimeoutWarningRetryButton,
            loadingOverlayViewModel.loadingTimeoutWarning.retryButton,
            lifecycleOwnerWrapper
        )
    }

    private fun unbind() {
        // The cast is safe to reach only because of the null check just before it. Each LiveData
        // is still optional, since none exists before the first bind.
        if (lifecycleWrapper != null) {
            hiddenLiveData?.removeObservers((lifecycleWrapper as LifecycleOwnerWrapper).lifecycleOwner)
        }
        if (lifecycleWrapper != null) {
            timeoutWarningLiveData?.removeObservers((lifecycleWrapper as LifecycleOwnerWrapper).lifecycleOwner)
        }
        binding.unbind()
    }

    private fun requestOverlayFocus(overlay: TvLoadingOverlay) {
        overlay.requestFocus()
    }

    private fun fadeOverlay(overlay: TvLoadingOverlay, duration: Long, hidden: Boolean) {
        // A hidden value of true fades to alpha 0 and false fades to 1. Either way the callback
        // passed to fade asks for focus on the overlay again.
        overlay.fade(duration, if (hidden) 0.0f else 1.0f) {
            requestOverlayFocus(overlay)
        }
    }

    private val retryButton: AppCompatButton
        get() {
            return binding.loadingTimeoutWarning.loadingTimeoutWarningRetryButton
        }

    private fun onTimeoutWarningChanged(overlay: TvLoadingOverlay, wrapper: LifecycleOwnerWrapper, hidden: Boolean) {
        if (hidden.not()) {
            // Focus moves at once, but the accessibility announcement waits 500 ms on the
            // lifecycle scope and is then sent on the main dispatcher. If the lifecycle owner is
            // destroyed within that delay, the coroutine is cancelled and no event is sent.
            overlay.retryButton.requestFocus()
            wrapper.lifecycleOwner.lifecycleScope.launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    overlay.retryButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        } else {
            // Reposition Voice over to overlay spinner by simulating focus change.
            overlay.binding.loadingSpinner.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        // A null event, an unmapped key code, a null view model or a null remoteAction all return
        // false, meaning not handled. Otherwise execute's result is returned; for example,
        // KEYCODE_BACK becomes BACK and is passed to execute.
        return viewModel?.remoteAction?.execute(if (event != null) (event.toRemoteAction() ?: return false) else return false)
            ?: false
    }

    private fun KeyEvent.toRemoteAction(): JasperTvGenericRemoteAction? {
        // Only the four D-pad directions and back are mapped. Every other key, including the D-pad
        // center, yields null and is left unhandled.
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }
}
