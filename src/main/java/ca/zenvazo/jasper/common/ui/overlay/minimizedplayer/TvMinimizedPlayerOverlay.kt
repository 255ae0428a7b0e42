/*
 * Shows the minimized player driven by its view model, and fades the whole view in or out. bind
 * sets the data-binding variable and lifecycle owner so that layout expressions follow the view
 * model, and ties the container's focus to the title's selected state. setOverlayHidden and
 * setOverlayVisible animate this view towards alpha 0 or 1 over the given duration. It never
 * consumes key events.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvMinimizedPlayerOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class TvMinimizedPlayerOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TvBaseSubview(context, attrs, defStyleAttr) {

    private val binding by lazy { inflateBinding(context, this) }

    fun bind(minimizedPlayer: JasperMinimizedPlayerViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.apply {
            setVariable(BR.viewModel, minimizedPlayer)
            setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
            minimizedPlayerContainer.setOnFocusChangeListener { view, isFocused -> onFocusChanged(view, isFocused) }
        }
    }

    /**
     * True only when both the container and the root view are visible.
     */
    fun isVisible() = binding.minimizedPlayerContainer.isVisible && binding.root.isVisible

    fun setOverlayHidden(fadeDurationInMs: Long, focusChange: (() -> Unit)? = null) {
        // The callback runs only if the container holds focus, and before the fade starts, so the
        // caller can move focus while the view is still shown.
        if (binding.minimizedPlayerContainer.isFocused) {
            focusChange?.let { it() }
        }
        this.fade(fadeDurationInMs, 0f)
    }

    fun setOverlayVisible(fadeDurationInMs: Long) {
        this.fade(fadeDurationInMs, 1f)
    }

    override fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean {
        // Always false, so every key event is left to other handlers.
        return false
    }

    private fun onFocusChanged(view: View, isFocused: Boolean) {
        // The title is selected exactly while the container is focused.
        binding.minimizedPlayerTitle.isSelected = isFocused
    }

    companion object {

        private fun inflateBinding(context: Context, tvMinimizedPlayerOverlay: TvMinimizedPlayerOverlay) =
            ViewJasperTvMinimizedPlayerOverlayBinding.inflate(LayoutInflater.from(context), tvMinimizedPlayerOverlay, true)
    }
}
