/*
 * Hosts the confirmation popup layout and ties it to a JasperConfirmationPopupViewModel through
 * data binding. bind must run before viewModel is read, because the lateinit property throws until
 * it is set. bind sets the layout's variables and lifecycle owner, underlines the decline button
 * and adjusts the size through JasperPlayerDisplayModeHandler. unbind releases the binding.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.JasperPlayerDisplayModeHandler
import ca.zenvazo.jasper.databinding.ViewJasperConfirmationPopupBinding
import ca.zenvazo.jasper.viewmodels.player.popup.JasperConfirmationPopupViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class ConfirmationPopupOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding by lazy { inflateBinding(context, this) }
    lateinit var viewModel: JasperConfirmationPopupViewModel

    private fun inflateBinding(context: Context, view: ConfirmationPopupOverlay): ViewJasperConfirmationPopupBinding {
        val layoutInflater = LayoutInflater.from(context)

        return ViewJasperConfirmationPopupBinding.inflate(layoutInflater, view, true)
    }

    fun bind(viewModel: JasperConfirmationPopupViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        // Or-ing in the flag keeps the paint flags already set while adding the underline.
        binding.declineButton.paintFlags = binding.declineButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // with makes the handler the receiver, so adjustSize is resolved in its scope.
        with(JasperPlayerDisplayModeHandler) { adjustSize() }
    }

    fun unbind() {
        binding.unbind()
    }
}
