/*
 * Shows a debug information modal that is bound to a view model, scrolled to the top when shown,
 * and driven by remote keys. bind attaches the view model and shows the modal. hideAndUnbind hides
 * it and, if the layout was inflated, unbinds it and drops the view model so key events stop being
 * handled. Every focus search returns the scroll view, which keeps focus inside the modal.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugModalBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoModalViewModel

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

class TvDebugModal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {
    /**
     * Keeping the lazy delegate itself lets hideAndUnbind check whether the layout was inflated
     * without inflating it.
     */
    private val bindingDelegate = lazy { inflateBinding(context, this) }
    private val binding: ViewJasperTvDebugModalBinding by bindingDelegate
    private val hasBeenInflated get() = bindingDelegate.isInitialized()
    private var viewModel: JasperDebugInfoModalViewModel? = null

    private fun scrollToTop(modal: TvDebugModal) {
        with(modal) {
            binding.tvDebugModalScrollview.requestFocus()
            binding.tvDebugModalScrollview.scrollTo(0, 0)
        }
    }

    private fun inflateBinding(context: Context, modal: TvDebugModal) =
        ViewJasperTvDebugModalBinding.inflate(LayoutInflater.from(context), modal, true)

    /**
     * Only center, enter and back map to actions, and every other key gives null.
     */
    private fun keyEventToRemoteAction(keyEvent: KeyEvent): JasperTvGenericRemoteAction? {
        return when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> JasperTvGenericRemoteAction.SELECT
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }

    fun bind(viewModel: JasperDebugInfoModalViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        bindViewModel(this, viewModel, lifecycleOwnerWrapper)

        show()
    }

    fun show() {
        visibility = VISIBLE
        // Posted so the focus request and scroll to the top run after the visibility change, on a
        // later pass of the message queue.
        post { scrollToTop(this@TvDebugModal) }
    }

    fun hideAndUnbind() {
        visibility = GONE
        // Skipped when the layout was never inflated, so hiding an unused modal does not inflate
        // it.
        if (!hasBeenInflated) return
        binding.unbind()
        viewModel = null
    }

    override fun focusSearch(focused: View?, direction: Int): View = binding.tvDebugModalScrollview

    /**
     * Returns false when there is no event, no mapped action or no view model. Otherwise it
     * returns true only when execute returns true.
     */
    override fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean {
        return viewModel?.remoteAction?.execute(
            keyEvent?.let { keyEventToRemoteAction(it) } ?: return false
        ) == true
    }
}
