/*
 * Shows a focusable TV blackout overlay bound to a JasperTvBlackoutOverlayViewModel. bind wires
 * the data-bound layout and then observes the view model's hidden flag. Each time the overlay
 * becomes visible, it takes focus and, half a second later, announces itself to accessibility
 * services. tryToHandleKeyEvent turns the Back key into a remote action that the view model
 * executes.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.databinding.ViewJasperTvBlackoutOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperTvBlackoutOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TvBlackoutOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    var viewModel: JasperTvBlackoutOverlayViewModel? = null

    private val binding by lazy {
        inflateBinding(context, this)
    }

    companion object {

        private fun onHiddenChanged(
            lifecycleOwnerWrapper: LifecycleOwnerWrapper,
            overlay: TvBlackoutOverlay,
            hidden: Boolean
        ) {
            // Only showing acts; hiding leaves focus and accessibility state untouched.
            if (!hidden) {
                // Take focus, then announce the focused overlay to accessibility services after a short delay
                lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
                    overlay.requestFocus()
                    // The coroutine runs in the lifecycle scope, so it is cancelled if the owner
                    // is destroyed during the 500 ms wait, and then no event is sent.
                    delay(500)
                    withContext(Dispatchers.Main) {
                        overlay.binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
            }
        }

        private fun inflateBinding(context: Context, overlay: TvBlackoutOverlay): ViewJasperTvBlackoutOverlayBinding =
            ViewJasperTvBlackoutOverlayBinding.inflate(LayoutInflater.from(context), overlay, true)
    }

    init {
        // Without this, requestFocus in onHiddenChanged would be refused.
        isFocusable = true
    }

    fun bind(
        tvBlackoutOverlayViewModel: JasperTvBlackoutOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.viewModel = tvBlackoutOverlayViewModel
        binding.apply {
            setVariable(BR.viewModel, tvBlackoutOverlayViewModel)
            setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        }

        bindViewModel(tvBlackoutOverlayViewModel, lifecycleOwnerWrapper)
        tvBlackoutOverlayViewModel.hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) {
                onHiddenChanged(lifecycleOwnerWrapper, this, it)
            }
    }

    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        // A null event or a key with no mapping returns false right away. Otherwise the result is
        // what execute reports, or false when no view model or remote action is present.
        return viewModel?.remoteAction?.execute(event?.toRemoteAction() ?: return false) ?: false
    }

    private fun KeyEvent.toRemoteAction(): JasperTvGenericRemoteAction? {
        // Only KEYCODE_BACK maps to an action; every other key yields null and is left unhandled.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> {
                null
            }
        }
    }
}
