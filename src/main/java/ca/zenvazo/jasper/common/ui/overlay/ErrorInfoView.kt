/*
 * Shows an error as an icon, a title, a message and a row of buttons, each bound to its view
 * model. Buttons come either from a fixed list given to `bind` or from a publisher passed to
 * `bindButtonsList`. Every new list rebuilds the button row from scratch.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.utils.StylingUtils
import ca.zenvazo.jasper.databinding.ViewJasperErrorInfoBinding
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import org.reactivestreams.Publisher

class ErrorInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val bindingLazy = lazy {
        ViewJasperErrorInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding by bindingLazy

    fun bind(
        errorIcon: ImageViewModel,
        errorTitle: LabelViewModel,
        errorMessage: LabelViewModel,
        buttons: List<ButtonViewModel>? = null,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The container is bound to the icon view model as well as the icon view itself.
        binding.errorInfoContainer.bindViewModel(errorIcon, lifecycleOwnerWrapper)
        JasperImageViewModelBinder.bind(binding.errorIcon, errorIcon, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.errorTitle, errorTitle, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.errorMessage, errorMessage, lifecycleOwnerWrapper)

        // A null list leaves any existing buttons in place, but an empty list clears them.
        buttons?.let { bindButtons(buttons, lifecycleOwnerWrapper) }
    }

    /**
     * On each emitted list the buttons are rebuilt, then the optional callback runs. The
     * subscription follows the wrapper's lifecycle owner.
     */
    fun bindButtonsList(buttonsListPublisher: Publisher<List<JasperStyledButtonViewModel>>, lifecycleOwnerWrapper: LifecycleOwnerWrapper, onButtonsUpdated: (() -> Unit)? = null) {
        buttonsListPublisher.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            bindButtons(it, lifecycleOwnerWrapper)
            onButtonsUpdated?.invoke()
        }
    }

    private fun bindButtons(
        buttons: List<ButtonViewModel>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Clearing first makes each call replace the row instead of appending, so repeated
        // emissions never duplicate buttons.
        binding.errorButtonContainer.removeAllViews()

        for (buttonViewModel in buttons) {
            val buttonView = createButton(buttonViewModel)
            ButtonViewModelBinder.bind(buttonView, buttonViewModel, lifecycleOwnerWrapper)
            binding.errorButtonContainer.addView(buttonView)
        }
    }

    @Suppress("MagicNumber")
    private fun createButton(buttonViewModel: ButtonViewModel): Button {
        // Styled view models map their style through StylingUtils; any other button gets the
        // platform Material button style.
        val buttonStyle = if (buttonViewModel is JasperStyledButtonViewModel) {
            StylingUtils.getStyleRes(buttonViewModel.style)
        } else {
            android.R.style.Widget_Material_Button
        }
        // The style is applied both as a theme wrapper and as the third constructor argument, so
        // the button picks up its attributes from that style.
        val contextThemeWrapper = ContextThemeWrapper(context, buttonStyle)
        val button = Button(contextThemeWrapper, null, buttonStyle)
        // Text auto-sizes between 10 and 16 in steps of 2 (10, 12, 14, 16), with unit 1 being dip
        // in Android's TypedValue units.
        button.setAutoSizeTextTypeUniformWithConfiguration(10, 16, 2, 1)
        return button
    }
}
