/*
 * Wraps an image-and-text layout in a FrameLayout that shows a button view model's text and image
 * on a TV screen. The container turns off its own focus and click handling in init. bind first
 * hands the view model to the library's bindViewModel, then observes the text and image streams
 * through the wrapped lifecycle owner, and each emitted value goes through the private helpers
 * into the inflated child layout.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.databinding.JasperTvImageAndTextButtonBinding
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector

class JasperTvTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = R.style.JasperTvTextButtonStyles
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The child layout is inflated and attached to this container only on first access, which
     * happens when the first text or image value arrives after bind.
     */
    private val binding: JasperTvImageAndTextButtonBinding by lazy { inflateBinding(context, this) }

    init {
        isFocusable = false
        isClickable = false
    }

    private fun bindButtonText(button: JasperTvTextButton, text: String) {
        button.binding.buttonText.text = text
    }

    private fun bindButtonImage(button: JasperTvTextButton, imageResource: StateSelector<*>) {
        // Converts the state selector into a drawable using the image view's own context before
        // setting it.
        button.binding.buttonImage.setImageDrawable(imageResource.asDrawable(button.binding.buttonImage.context, null))
    }

    private fun inflateBinding(context: Context, button: JasperTvTextButton): JasperTvImageAndTextButtonBinding {
        return JasperTvImageAndTextButtonBinding.inflate(LayoutInflater.from(context), button, true)
    }

    fun bind(viewModel: ButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.bindViewModel(viewModel, lifecycleOwnerWrapper)

        viewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) { text ->
            bindButtonText(this, text)
        }
        viewModel.imageResource.observe(lifecycleOwnerWrapper.lifecycleOwner) { imageSelector ->
            bindButtonImage(this, imageSelector)
        }
    }

    fun updateFocusState(gainFocus: Boolean) {
        // no focus handling
    }
}
