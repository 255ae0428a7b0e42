/*
 * Hosts the info overlay panel: it binds a JasperInfoOverlayViewModel through data binding, sizes
 * the panel for a panel or fullscreen style, and sets up screen-reader behaviour for the close
 * button. bind stores the view model in a public property and wires the binding to the lifecycle.
 * It then sets the panel width, installs the close button's accessibility delegate, and posts a
 * request for accessibility focus, in that order. unbind releases the binding but leaves the
 * viewModel property set.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperInfoOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class InfoOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Set by bind and not cleared anywhere in this class, including by unbind.
     */
    var viewModel: JasperInfoOverlayViewModel? = null

    private val binding: ViewJasperInfoOverlayBinding by lazy { inflateBinding(context, this) }

    fun bind(
        viewModel: JasperInfoOverlayViewModel,
        overlayStyle: InfoOverlayStyle,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.viewModel = viewModel
        // The view model is passed through the generic setVariable with its BR id, unlike the
        // typed lifecycle setters below.
        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.setLifecycleOwner(lifecycleOwnerWrapper.lifecycleOwner)
        // Only the width of the existing params object changes: PANEL gives a fixed width of 340
        // through dpToPx, and FULLSCREEN fills the parent. The when is exhaustive over
        // InfoOverlayStyle, so a new style needs a branch here.
        binding.infoOverlayPanelView.layoutParams.run {
            width = when (overlayStyle) {
                InfoOverlayStyle.PANEL -> 340.dpToPx
                InfoOverlayStyle.FULLSCREEN -> ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        setupAccessibility()
        focusCloseButtonLater()
    }

    private fun setupAccessibility() {
        ViewCompat.setAccessibilityDelegate(
            binding.closeButton,
            object : AccessibilityDelegateCompat() {
                // Each time the close button's node info is built, setTraversalBefore on the title
                // makes screen readers visit the close button before the title. The super call
                // then fills in the default node info.
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    with(binding) {
                        info.setTraversalBefore(infoOverlayTitle)
                    }
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            }
        )
    }

    private fun focusCloseButtonLater() {
        // Posting moves the focus request to a later turn of the UI thread's message queue, after
        // bind has returned.
        binding.closeButton.post {
            focusCloseButton()
        }
    }

    private fun focusCloseButton() {
        // Moves the screen reader's focus onto the close button; this action takes no arguments,
        // hence null.
        binding.closeButton.performAccessibilityAction(
            AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,
            null
        )
    }

    fun unbind() {
        binding.unbind()
    }

    private fun inflateBinding(
        context: Context,
        view: InfoOverlay
    ): ViewJasperInfoOverlayBinding {
        return ViewJasperInfoOverlayBinding.inflate(LayoutInflater.from(context), view, true)
    }
}
