// Stand-in for the toolkit's view model interfaces: written from its callers in this project.
package com.dralanor.trikot.viewmodels

import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.InputTextEditorAction
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

/** Every view model: whether it shows, its tap action, background and accessibility. */
interface ViewModel {
    val hidden: Publisher<Boolean>
    val alpha: Publisher<Float>
    val backgroundColor: Publisher<StateSelector<Color>>
    val action: Publisher<ViewModelAction>
    val accessibilityLabel: Publisher<String>
    val accessibilityHint: Publisher<ViewModelAccessibilityHint>
    val isAccessibilityElement: Publisher<Boolean>
}

interface LabelViewModel : ViewModel {
    val text: Publisher<String>
    val richText: Publisher<RichText>?
    val textColor: Publisher<StateSelector<Color>>
}

interface ButtonViewModel : ViewModel {
    val text: Publisher<String>
    val richText: Publisher<RichText>?
    val textColor: Publisher<StateSelector<Color>>
    val enabled: Publisher<Boolean>
    val selected: Publisher<Boolean>
    val imageResource: Publisher<StateSelector<TrikotImageResource>>
    val backgroundImageResource: Publisher<StateSelector<TrikotImageResource>>
    val imageAlignment: Publisher<Alignment>
    val tintColor: Publisher<StateSelector<Color>>
}

/** Size the image view offers, so a flow can pick the right image. */
data class ImageWidth(val value: Int)

data class ImageHeight(val value: Int)

/** One image to show: a local resource, a URL with a placeholder, and what to show next. */
interface ImageFlow {
    val imageResource: TrikotImageResource?
    val placeholderImageResource: TrikotImageResource?
    val accessibilityText: String?
    val tintColor: Color?
    val url: String?
    val onSuccess: Publisher<ImageFlow>?
    val onError: Publisher<ImageFlow>?
}

interface ImageViewModel : ViewModel {
    fun imageFlow(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow>

    /** The view reports how loading went. */
    fun setImageState(imageState: ImageState)
}

/** An element of a list; its id tells the list which rows are the same item. */
interface ListItemViewModel : ViewModel {
    val comparableId: String
}

interface ListViewModel<T : ListItemViewModel> : ViewModel {
    val elements: Publisher<List<T>>
}

interface InputTextViewModel : ViewModel {
    val userInput: Publisher<String>
    val placeholderText: Publisher<String>
    val inputType: Publisher<InputTextType>
    val autoCorrect: Publisher<Boolean>
    val editorAction: Publisher<InputTextEditorAction>

    fun setUserInput(value: String)
}

interface SliderViewModel : ViewModel {
    val minValue: Int
    val maxValue: Int
    val selectedValue: Publisher<Int>
    val enabled: Publisher<Boolean>

    fun setSelectedValue(value: Int)
}

interface PickerItemViewModel : ListItemViewModel {
    val text: Publisher<String>
}

interface PickerViewModel<T : PickerItemViewModel> : ViewModel {
    val enabled: Publisher<Boolean>
    val elements: Publisher<List<T>>
    val selectedValueIndex: Publisher<Int>

    fun setSelectedValueIndex(index: Int)
}

/** What an accessibility service says beyond the label; the announcement is read on a change. */
data class ViewModelAccessibilityHint(val hint: String = "", val announcement: String? = null)

/** How a bound view hides: removed from the layout, or only made invisible. */
enum class HiddenVisibility(val visibility: Int) {
    GONE(android.view.View.GONE),
    INVISIBLE(android.view.View.INVISIBLE),
}
