/*
 * Shows a skip-breaks button over the TV player: it fades the overlay in or out as the bound view
 * model's hidden stream changes, and it binds the button's label, view model, focus state and
 * accessibility role and hint. bind must run first, because it stores the view model and lifecycle
 * wrapper that key handling and focus callbacks read later. Until then, those calls return false
 * or do nothing. Remote keys are turned into generic remote actions and passed to the view model.
 * Moving focus up goes to a top control button whose id comes from focusDelegate.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.ViewCompat

import ca.zenvazo.jasper.common.ui.JasperTvOverlayFocusDelegate
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.databinding.ViewJasperTvSkipBreaksOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreakViewModel

import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

class TvSkipBreaksOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access and attached to this view, so reading skipBreakFocusableSubview or
     * the accessibility delegate before bind also inflates the layout.
     */
    private val binding: ViewJasperTvSkipBreaksOverlayBinding by lazy { ViewJasperTvSkipBreaksOverlayBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Set by bind; while it is null, key handling returns false and focus changes are not
     * reported.
     */
    private var viewModel: JasperTvSkipBreakViewModel? = null
    private var lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null
    var focusDelegate by weakAtomicReference<JasperTvOverlayFocusDelegate?>()

    val skipBreakFocusableSubview: View
        get() = binding.skipBreaksButtonLayout.skipBreaksButton

    /**
     * Reads back whichever delegate is installed on the button; the safe cast gives null if it is
     * not a JasperMutableAccessibilityDelegate, for example before bindAccessibility has run.
     */
    private val customAccessibilityDelegate: JasperMutableAccessibilityDelegate?
        get() = ViewCompat.getAccessibilityDelegate(binding.skipBreaksButtonLayout.skipBreaksButton) as? JasperMutableAccessibilityDelegate

    // Horizontal moves keep focus on the skip button; moving up goes to the top controls.
    override fun focusSearch(focused: View, direction: Int): View {
        return when (direction) {
            FOCUS_UP -> focusTopControlButton(focused, direction)
            FOCUS_LEFT, FOCUS_RIGHT -> focused
            else -> super.focusSearch(focused, direction)
        }
    }

    fun bind(
        tvSkipBreaksViewModel: JasperTvSkipBreakViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long
    ) {
        // Stored first because notifyContainerFocusChanged below reads viewModel through a safe
        // call and would skip the report if it were still null.
        this.viewModel = tvSkipBreaksViewModel
        this.lifecycleOwnerWrapper = lifecycleOwnerWrapper

        binding.skipBreaksButtonLayout.skipBreaksButton.extraSpacingRight = 400
        binding.skipBreaksButtonLayout.run {
            // distinctUntilChanged means repeated equal values start no new fade; true fades the
            // overlay to alpha 0 and false fades it to alpha 1.
            tvSkipBreaksViewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
                this@TvSkipBreaksOverlay.fade(fadeDurationInMs, if (it) 0f else 1f)
            }

            LabelViewModelBinder.bind(skipBreaksText, tvSkipBreaksViewModel.skipButton.label, lifecycleOwnerWrapper)
            root.bindViewModel(tvSkipBreaksViewModel.skipButton, lifecycleOwnerWrapper)
        }

        // Reports the overlay's current focus once, since the listener set up next only fires on
        // later focus changes of the button layout.
        notifyContainerFocusChanged()
        setupFocusListener()
        bindAccessibility(tvSkipBreaksViewModel, lifecycleOwnerWrapper)
    }

    fun bindAccessibility(skipBreakViewModel: JasperTvSkipBreakViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Installed before the reads below so that customAccessibilityDelegate resolves to this
        // instance rather than null.
        ViewCompat.setAccessibilityDelegate(binding.skipBreaksButtonLayout.skipBreaksButton, JasperMutableAccessibilityDelegate())
        skipBreakViewModel.skipButton.accessibilityRole.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            customAccessibilityDelegate?.updateRole(it)
        }

        binding.skipBreaksButtonLayout.skipBreaksButton.observeAndroidTvAccessibilityHint(
            skipBreakViewModel.skipButton.androidTvAccessibilityHint,
            lifecycleOwnerWrapper,
            customAccessibilityDelegate
        )
    }

    fun focusTopControlButton(focused: View?, direction: Int): View {
        // A null focusDelegate gives -1, which equals View.NO_ID, so the default search runs
        // instead; a real button id makes the lookup go through rootView.
        val viewId = focusDelegate?.firstVisibleTopControlButtonViewId ?: -1
        return if (viewId != View.NO_ID) {
            // The !! throws if no view with this id exists under rootView.
            rootView.findViewById<View>(viewId)!!
        } else {
            super.focusSearch(focused, direction)
        }
    }

    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        // Only the back key and the four D-pad directions map to an action; any other key or a
        // null event gives null, and the method returns false.
        val remoteAction = when (event?.keyCode) {
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
            else -> null
        }

        remoteAction?.let {
            // Returns the view model's result, or false when no view model is bound.
            return viewModel?.remoteAction?.execute(it) ?: false
        }

        return false
    }

    private fun notifyContainerFocusChanged() {
        viewModel?.onContainerFocusChanged(hasFocus())
    }

    private fun setupFocusListener() {
        // The listener sits on the button layout's root, not on this overlay, so it tracks focus
        // of that root view.
        binding.skipBreaksButtonLayout.root.setOnFocusChangeListener { _, hasFocus ->
            binding.skipBreaksButtonLayout.skipBreaksText.setTextColor(
                if (hasFocus) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
            )
            viewModel?.onContainerFocusChanged(hasFocus)
        }
    }
}
