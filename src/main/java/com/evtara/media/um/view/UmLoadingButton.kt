/*
 * A button view that places its text and progress bar children inside itself and then styles them
 * once, in init. It reads up to four optional XML attributes: text appearance, progress tint,
 * progress width and progress height. Any attribute that is absent keeps a built-in default. The
 * progressBar and text properties return the same two children that the binding holds.
 */
package com.evtara.media.um.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ViewUmLoadingButtonBinding
import com.dralanor.coffeeshop.extensions.resDimen

class UmLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ForegroundConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     * Property initializers run in declaration order, so this binding already exists when init
     * below touches its children.
     */
    @JvmField
    val binding: ViewUmLoadingButtonBinding = ViewUmLoadingButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // These defaults apply when attrs is null. They are also passed as the fallback to each
        // typed-array getter, so an attribute left out of the XML keeps its default.
        var buttonTextAppearance = R.style.UM_PrimaryLoadingButton
        var progressColor = Color.WHITE
        var progressWidth = context.resDimen(R.dimen.loading_button_progress_width)
        var progressHeight = context.resDimen(R.dimen.loading_button_progress_height)

        attrs?.let { attributes ->
            context.theme.obtainStyledAttributes(attributes, R.styleable.LoadingButton, 0, 0).apply {
                try {
                    buttonTextAppearance = getResourceId(R.styleable.LoadingButton_buttonTextAppearance, buttonTextAppearance)
                    progressColor = getColor(R.styleable.LoadingButton_progressColor, progressColor)
                    progressWidth = getDimensionPixelSize(R.styleable.LoadingButton_progressWidth, progressWidth)
                    progressHeight = getDimensionPixelSize(R.styleable.LoadingButton_progressHeight, progressHeight)
                } finally {
                    // In finally, so the TypedArray is recycled even when one of the reads throws.
                    recycle()
                }
            }
        }

        TextViewCompat.setTextAppearance(binding.text, buttonTextAppearance)
        binding.progressBar.apply {
            indeterminateTintList = ColorStateList.valueOf(progressColor)
            // The layout params come from the inflated layout and are changed in place.
            // requestLayout is needed because changing the params alone does not start a new
            // measure pass.
            layoutParams.width = progressWidth
            layoutParams.height = progressHeight
            requestLayout()
        }
    }

    val progressBar: ProgressBar
        get() = binding.progressBar

    val text: TextView
        get() = binding.text
}
