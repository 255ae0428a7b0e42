// Stand-in for the toolkit's view binders (labels, buttons, images, text inputs, lists): written from its callers in this project.
package com.dralanor.trikot.viewmodels

import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.transform.Transformation
import com.dralanor.trikot.viewmodels.utils.bindingScope
import com.dralanor.trikot.viewmodels.utils.observeIn
import com.dralanor.trikot.viewmodels.android.R
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.ColorTransform
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.dralanor.trikot.viewmodels.utils.BindingUtils
import org.reactivestreams.Publisher

private fun View.ownerOf(wrapper: LifecycleOwnerWrapper?) =
    (wrapper ?: BindingUtils.getLifecycleOwnerWrapperFromView(this)).lifecycleOwner

/** Spans for the ranges of a rich text. */
fun RichText.asSpannable(): CharSequence {
    val spannable = SpannableString(text)
    ranges.forEach { range ->
        val start = range.range.first.coerceIn(0, text.length)
        val end = (range.range.last + 1).coerceIn(start, text.length)
        val span: Any? = when (val transform = range.transform) {
            is StyleTransform -> when (transform.style) {
                StyleTransform.Style.BOLD -> StyleSpan(Typeface.BOLD)
                StyleTransform.Style.ITALIC -> StyleSpan(Typeface.ITALIC)
                StyleTransform.Style.BOLD_ITALIC -> StyleSpan(Typeface.BOLD_ITALIC)
                StyleTransform.Style.UNDERLINE -> UnderlineSpan()
                StyleTransform.Style.NORMAL -> StyleSpan(Typeface.NORMAL)
            }
            is ColorTransform -> ForegroundColorSpan(transform.color.toIntColor())
            else -> null
        }
        span?.let { spannable.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
    return spannable
}

object LabelViewModelBinder {
    @JvmStatic
    fun bind(textView: TextView, labelViewModel: LabelViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) =
        bind(textView, labelViewModel, HiddenVisibility.GONE, lifecycleOwnerWrapper)

    @JvmStatic
    fun bind(textView: TextView, labelViewModel: LabelViewModel?, hiddenVisibility: HiddenVisibility, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
        textView.bindViewModel(labelViewModel, hiddenVisibility, lifecycleOwnerWrapper)
        val scope = textView.bindingScope("label", textView.ownerOf(lifecycleOwnerWrapper))
        val viewModel = labelViewModel ?: return
        val richText = viewModel.richText
        if (richText != null) {
            richText.observeIn(scope) { textView.text = it.asSpannable() }
        } else {
            viewModel.text.observeIn(scope) { textView.text = it }
        }
        viewModel.textColor.observeIn(scope) { if (!it.isEmpty) textView.setTextColor(it.toColorStateList()) }
    }
}

object ButtonViewModelBinder {
    /** Bound when a layout has no button view model: the view stays hidden. */
    val noButtonViewModel: ButtonViewModel = MutableButtonViewModel().apply {
        hidden = com.dralanor.trikot.viewmodels.factory.PropertyFactory.create(true)
    }

    @JvmStatic
    fun bind(view: View, buttonViewModel: ButtonViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
        val viewModel = buttonViewModel ?: noButtonViewModel
        view.bindViewModel(viewModel, lifecycleOwnerWrapper)
        val scope = view.bindingScope("button", view.ownerOf(lifecycleOwnerWrapper))
        viewModel.enabled.observeIn(scope) { view.isEnabled = it }
        viewModel.selected.observeIn(scope) { view.isSelected = it }
        viewModel.backgroundImageResource.observeIn(scope) { selector ->
            if (!selector.isEmpty) view.background = selector.asDrawable(view.context, null)
        }
        if (view is TextView) {
            val richText = viewModel.richText
            if (richText != null) {
                richText.observeIn(scope) { view.text = it.asSpannable() }
            } else {
                viewModel.text.observeIn(scope) { view.text = it }
            }
            viewModel.textColor.observeIn(scope) { if (!it.isEmpty) view.setTextColor(it.toColorStateList()) }
        }
        // The image, its tint and (beside a text) its side are drawn together from their latest values.
        var image: StateSelector<TrikotImageResource>? = null
        var tint: StateSelector<Color>? = null
        var alignment = Alignment.LEFT
        fun drawImage() {
            val selector = image ?: return
            val drawable = if (selector.isEmpty) null else selector.asDrawable(view.context, tint)
            when (view) {
                is ImageView -> view.setImageDrawable(drawable)
                is TextView -> {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    when (alignment) {
                        Alignment.TOP -> view.drawableTop = drawable
                        Alignment.RIGHT -> view.drawableEnd = drawable
                        Alignment.BOTTOM -> view.drawableBottom = drawable
                        else -> view.drawableStart = drawable
                    }
                }
            }
        }
        viewModel.tintColor.observeIn(scope) { tint = it; drawImage() }
        viewModel.imageAlignment.observeIn(scope) { alignment = it; drawImage() }
        viewModel.imageResource.observeIn(scope) { image = it; drawImage() }
    }
}

object ImageViewModelBinder {
    /**
     * Loads each image flow the view model gives for the view's size: the local image, else the
     * URL (showing the placeholder meanwhile), else the placeholder; then follows the flow's
     * onSuccess / onError publishers, or reports the state to the view model.
     */
    @JvmStatic
    @JvmOverloads
    fun bind(
        imageView: ImageView,
        imageViewModel: ImageViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper?,
        transformations: List<Transformation>? = null,
        placeholderScaleType: ImageView.ScaleType? = null,
        imageLoader: ImageLoader? = null,
    ) {
        imageView.bindViewModel(imageViewModel, lifecycleOwnerWrapper)
        val scope = imageView.bindingScope("image", imageView.ownerOf(lifecycleOwnerWrapper))
        val viewModel = imageViewModel ?: return
        val originalScaleType = imageView.scaleType
        imageView.post {
            viewModel.imageFlow(ImageWidth(imageView.width), ImageHeight(imageView.height)).observeIn(scope) { flow ->
                load(imageView, viewModel, flow, scope, transformations, originalScaleType, placeholderScaleType, imageLoader)
            }
        }
    }

    private fun load(
        imageView: ImageView,
        viewModel: ImageViewModel,
        flow: ImageFlow,
        scope: com.dralanor.trikot.streams.cancellable.CancellableManager,
        transformations: List<Transformation>?,
        originalScaleType: ImageView.ScaleType,
        placeholderScaleType: ImageView.ScaleType?,
        imageLoader: ImageLoader?,
    ) {
        val context = imageView.context
        fun follow(next: Publisher<out ImageFlow>?, state: ImageState) {
            if (next != null) {
                next.observeIn(scope) { load(imageView, viewModel, it, scope, transformations, originalScaleType, placeholderScaleType, imageLoader) }
            } else {
                viewModel.setImageState(state)
            }
        }
        fun drawableOf(resource: TrikotImageResource?) = resource?.resourceId(context)?.let { ContextCompat.getDrawable(context, it) }
        val placeholder = drawableOf(flow.placeholderImageResource)
        flow.accessibilityText?.let { imageView.contentDescription = it }
        when {
            flow.imageResource != null -> {
                val drawable = drawableOf(flow.imageResource)
                flow.tintColor?.let { drawable?.mutate()?.setTint(it.toIntColor()) }
                imageView.scaleType = originalScaleType
                imageView.setImageDrawable(drawable)
                follow(if (drawable != null) flow.onSuccess else flow.onError, if (drawable != null) ImageState.SUCCESS else ImageState.ERROR)
            }
            flow.url != null -> {
                if (placeholder != null) placeholderScaleType?.let { imageView.scaleType = it }
                imageView.setImageDrawable(placeholder)
                val request = ImageRequest.Builder(context)
                    .data(flow.url)
                    .apply { transformations?.let { transformations(it) } }
                    .target(
                        onSuccess = { image ->
                            if (scope.isCancelled) return@target
                            imageView.scaleType = originalScaleType
                            imageView.setImageDrawable(image.asDrawable(imageView.resources))
                            follow(flow.onSuccess, ImageState.SUCCESS)
                        },
                        onError = { if (!scope.isCancelled) follow(flow.onError, ImageState.ERROR) },
                    )
                    .build()
                (imageLoader ?: SingletonImageLoader.get(context)).enqueue(request)
            }
            else -> {
                placeholderScaleType?.let { imageView.scaleType = it }
                imageView.setImageDrawable(placeholder)
                follow(flow.onError, if (placeholder != null) ImageState.SUCCESS else ImageState.ERROR)
            }
        }
    }
}

object InputTextViewModelBinder {
    /** Shows the view model's text and hint, and hands what the user types back to it. */
    @JvmStatic
    fun bind(editText: EditText, inputTextViewModel: InputTextViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
        editText.bindViewModel(inputTextViewModel, lifecycleOwnerWrapper)
        val scope = editText.bindingScope("input", editText.ownerOf(lifecycleOwnerWrapper))
        (editText.getTag(R.id.textWatcher) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        val viewModel = inputTextViewModel ?: return
        viewModel.userInput.observeIn(scope) { if (editText.text.toString() != it) editText.setText(it) }
        viewModel.placeholderText.observeIn(scope) { editText.hint = it }
        viewModel.inputType.observeIn(scope) { type ->
            editText.inputType = when (type) {
                InputTextType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                InputTextType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                InputTextType.NUMBER -> InputType.TYPE_CLASS_NUMBER
                InputTextType.PHONE_NUMBER -> InputType.TYPE_CLASS_PHONE
                InputTextType.DATE -> InputType.TYPE_CLASS_DATETIME
                InputTextType.TEXT -> InputType.TYPE_CLASS_TEXT
            }
        }
        viewModel.editorAction.observeIn(scope) { action ->
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId != EditorInfo.IME_NULL) action.execute()
                actionId != EditorInfo.IME_NULL
            }
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = viewModel.setUserInput(s?.toString() ?: "")
        }
        editText.addTextChangedListener(watcher)
        editText.setTag(R.id.textWatcher, watcher)
    }
}

object ListBinding {
    /** Hands the list's elements to the recycler view's list adapter as they change. */
    @JvmStatic
    fun bind(recyclerView: RecyclerView, listViewModel: ListViewModel<*>?) =
        bindList(recyclerView, listViewModel, null)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun bindList(recyclerView: RecyclerView, listViewModel: ListViewModel<*>?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
        recyclerView.bindViewModel(listViewModel, lifecycleOwnerWrapper)
        val scope = recyclerView.bindingScope("list", recyclerView.ownerOf(lifecycleOwnerWrapper))
        val viewModel = listViewModel ?: return
        viewModel.elements.observeIn(scope) { elements ->
            (recyclerView.adapter as? ListAdapter<Any, *>)?.submitList(elements as List<Any>)
        }
    }
}
