/*
 * Hosts an inflated image-and-text layout inside a frame and keeps its text and image in step with
 * a ButtonViewModel. bind passes the frame itself to bindViewModel, then observes the model's text
 * and image streams on the wrapper's lifecycle owner and sends each emission through the companion
 * helpers. The layout is inflated on the first access to binding, so no child is added until bind
 * or a helper runs.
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

class TvTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = R.style.JasperTvTextButtonStyles
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflation attaches the layout to this frame (attachToParent is true), so it must run at most
     * once, which lazy ensures.
     */
    private val bindingLazy = lazy { inflateBinding(context, this) }
    private val binding by bindingLazy

    /**
     * The frame starts neither focusable nor clickable, and these flags are set before any binding
     * runs.
     */
    init {
        isFocusable = false
        isClickable = false
    }

    companion object {
        fun bindText(button: TvTextButton, text: String) {
            button.binding.buttonText.text = text
        }

        fun bindImageResource(button: TvTextButton, selector: StateSelector<*>) {
            button.binding.buttonImage.setImageDrawable(selector.asDrawable(button.binding.buttonImage.context, null))
        }
    }

    fun updateFocusState(gainFocus: Boolean) {
    }

    fun bind(viewModel: ButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        bindViewModel(this, viewModel, lifecycleOwnerWrapper)
        viewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            bindText(this, it)
        }
        viewModel.imageResource.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            bindImageResource(this, it)
        }
    }
}

private fun inflateBinding(context: Context, button: TvTextButton): JasperTvImageAndTextButtonBinding {
    return JasperTvImageAndTextButtonBinding.inflate(LayoutInflater.from(context), button, true)
}
