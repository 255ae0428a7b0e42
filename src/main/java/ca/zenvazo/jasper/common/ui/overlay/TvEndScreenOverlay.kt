/*
 * Shows an end-screen overlay that fades in or out following the view model's hidden stream, and
 * gives the back and restart buttons tooltips that appear only while each button has focus. Key
 * handling does nothing until bind has stored the view model. When a fade-in completes, the
 * restart button takes focus only if the overlay is visible and no fade-out has started since.
 * Back key presses go to the view model's remote action, whose result decides whether the key
 * counts as handled.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvEndScreenOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvEndScreenOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlin.jvm.JvmOverloads

internal class TvEndScreenOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {
    /**
     * bind reads this, so the first bind inflates the layout and attaches it to this view.
     */
    private val binding: ViewJasperTvEndScreenOverlayBinding by lazy {
        inflateBinding(context, this)
    }

    private var viewModel: JasperTvEndScreenOverlayViewModel? = null

    /**
     * Tracks the latest hidden value, so a fade-out that starts before a fade-in finishes stops
     * that fade-in's completion from taking focus.
     */
    private var fadedIn = false

    private fun inflateBinding(context: Context, endScreenOverlay: TvEndScreenOverlay) =
        ViewJasperTvEndScreenOverlayBinding.inflate(
            LayoutInflater.from(context),
            endScreenOverlay,
            true
        )

    fun bind(
        endScreenViewModel: JasperTvEndScreenOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long
    ) {
        viewModel = endScreenViewModel

        binding.apply {
            setVariable(BR.viewModel, endScreenViewModel)
            setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

            // distinctUntilChanged keeps repeated equal values from restarting the same fade.
            endScreenViewModel.hidden.distinctUntilChanged()
                .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                    if (!hidden) {
                        // The flag is set before the fade starts, so focusRestartIfVisible sees it
                        // when the fade completes.
                        this@TvEndScreenOverlay.fadedIn = true
                        this@TvEndScreenOverlay.fade(
                            fadeDurationInMs,
                            1F,
                            completionBlock = {
                                focusRestartIfVisible()
                            }
                        )
                    } else {
                        this@TvEndScreenOverlay.fadedIn = false
                        this@TvEndScreenOverlay.fade(fadeDurationInMs, 0F)
                    }
                }

            // Dynamic tooltips for back and restart buttons
            backButton.attachTooltipFocus(tooltipBack)
            restartButton.attachTooltipFocus(tooltipRestart)
        }
    }

    private fun View.attachTooltipFocus(tooltip: View) {
        // Setting this listener replaces any earlier focus listener on the button, and the
        // tooltip's visibility simply follows the button's focus.
        setOnFocusChangeListener { _, hasFocus ->
            tooltip.isVisible = hasFocus
        }
    }

    private fun focusRestartIfVisible() {
        // Both conditions are checked because visibility alone does not show whether a fade-out
        // has begun since this fade-in started.
        if (isVisible && fadedIn) {
            binding.restartButton.requestFocus()
        }
    }

    /**
     * Returns false when bind has not run, when the event is null or when the key is not back;
     * otherwise it returns the remote action's own result.
     */
    override fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean {
        // Forward the back key to the view model's remote action
        return viewModel?.remoteAction?.let { remoteAction ->
            keyEvent?.let(::toBackAction)?.let { remoteAction.execute(it) }
        } ?: false
    }

    /**
     * Only the back key maps to an action, and every other key code yields null, so those keys are
     * left unhandled.
     */
    private fun toBackAction(keyEvent: KeyEvent): JasperTvGenericRemoteAction? {
        return when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }
}
