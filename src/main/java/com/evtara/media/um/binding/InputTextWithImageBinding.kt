/*
 * Binds an EditText to an input-text view model that also carries an icon and an icon alignment.
 * The text side is handed to InputTextViewModelBinder. After the first pre-draw, the icon's image
 * flow, sized to the field, is observed together with the alignment. Each result is set as a
 * compound drawable on the matching side. When no icon drawable can be built, the drawable already
 * on that side is tinted instead.
 */
package com.evtara.media.um.binding

import android.graphics.drawable.Drawable
import android.widget.EditText
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.BindingAdapter
import com.evtara.media.um.viewmodel.component.UmInputTextWithIconViewModel
import com.evtara.media.um.viewmodel.component.mutable.UmMutableInputTextWithIconViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.withCancellableManager
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.drawableBottom
import com.dralanor.trikot.viewmodels.drawableEnd
import com.dralanor.trikot.viewmodels.drawableStart
import com.dralanor.trikot.viewmodels.drawableTop
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.toColorStateList
import unnamed.AssertionLogger

internal object InputTextWithImageBinding {
    /**
     * A single model shared by every binding whose view model is null, with hidden fixed to true.
     */
    private val hiddenModel: UmInputTextWithIconViewModel = UmMutableInputTextWithIconViewModel().also {
        it.hidden = true.just()
    }

    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    fun bind(
        inputText: EditText,
        inputTextWithImageViewModel: UmInputTextWithIconViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        InputTextViewModelBinder.bind(inputText, inputTextWithImageViewModel, lifecycleOwnerWrapper)
        // The text binder receives the possibly null model. Only icon observation uses the
        // fallback.
        val nonnullImageViewModel = inputTextWithImageViewModel ?: hiddenModel
        OneShotPreDrawListener.add(inputText) {
            observeIconFlow(nonnullImageViewModel, inputText, lifecycleOwnerWrapper)
        }
    }

    private fun observeIconFlow(
        nonnullImageViewModel: UmInputTextWithIconViewModel,
        inputText: EditText,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The image flow is combined with the alignment so each emission carries both, which
        // matches the nested pair that applyIconFlow takes.
        nonnullImageViewModel
            .icon
            .imageFlow(ImageWidth(inputText.width), ImageHeight(inputText.height))
            .safeCombine(
                nonnullImageViewModel
                    .iconAlignment
            ).withCancellableManager()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) {
                applyIconFlow(inputText, it)
            }
    }

    private fun applyIconFlow(
        inputText: EditText,
        pair: Pair<CancellableManager, Pair<ImageFlow, Alignment>>
    ) {
        val (_, flowAlignmentPair) = pair
        val (imageFlow, alignment) = flowAlignmentPair

        // One tint selector serves every path below, whether a new drawable is built or an
        // existing one is tinted.
        val stateSelector = imageFlow.tintColor?.let { StateSelector(it) }

        // A resource icon wins and ends the method once it resolves to a drawable.
        imageFlow.imageResource?.let { imageResource ->
            (imageResource.asDrawable(inputText.context, stateSelector)?.let { drawable ->
                inputText.setIconDrawable(drawable, alignment)
                return
            })
        }

        // Otherwise the placeholder is tried. If it is missing or does not resolve, the existing
        // drawable on that side is tinted. For example, a flow with only tintColor and alignment
        // LEFT tints whatever drawableStart already holds.
        imageFlow.placeholderImageResource?.let { placeholderImageResource ->
            (placeholderImageResource.asDrawable(inputText.context, stateSelector)?.let { drawable ->
                inputText.setIconDrawable(drawable, alignment)
            } ?: inputText.tintIcon(alignment, stateSelector))
        } ?: inputText.tintIcon(alignment, stateSelector)
    }

    /**
     * RIGHT and LEFT map to the end and start sides, which swap in right-to-left layouts. Any
     * other alignment sets nothing and logs an assertion.
     */
    private fun EditText.setIconDrawable(drawable: Drawable, alignment: Alignment) {
        when (alignment) {
            Alignment.RIGHT -> drawableEnd = drawable
            Alignment.LEFT -> drawableStart = drawable
            Alignment.TOP -> drawableTop = drawable
            Alignment.BOTTOM -> drawableBottom = drawable
            else -> AssertionLogger.log("Unsupported alignment")
        }
    }

    private fun EditText.tintIcon(alignment: Alignment, stateSelector: StateSelector<Color>?) {
        // An unsupported alignment yields null, so nothing is tinted.
        val drawable: Drawable? = when (alignment) {
            Alignment.RIGHT -> drawableEnd
            Alignment.LEFT -> drawableStart
            Alignment.TOP -> drawableTop
            Alignment.BOTTOM -> drawableBottom
            else -> null
                .also {
                    AssertionLogger.log("Unsupported alignment")
                }
        }

        // mutate keeps the tint from reaching other views that share the same drawable state.
        // Nothing is tinted without a drawable or with an empty selector.
        if (drawable != null && stateSelector != null && !stateSelector.isEmpty) {
            DrawableCompat.setTintList(drawable.mutate(), stateSelector.toColorStateList())
        }
    }
}
