// Stand-in for the toolkit's mutable view models: written from its callers in this project.
package com.dralanor.trikot.viewmodels.mutable

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.PickerItemViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.InputTextEditorAction
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

/**
 * A view model whose properties are plain vars holding publishers: set a new publisher, or feed
 * the one that is there, and bound views follow.
 */
open class MutableViewModel : ViewModel {
    override var hidden: Publisher<Boolean> = PropertyFactory.create(false)
    override var alpha: Publisher<Float> = PropertyFactory.create(1f)
    override var backgroundColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
    override var action: Publisher<ViewModelAction> = PropertyFactory.create(ViewModelAction.None)
    override var accessibilityLabel: Publisher<String> = PropertyFactory.create("")
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = PropertyFactory.create(ViewModelAccessibilityHint())
    override var isAccessibilityElement: Publisher<Boolean> = PropertyFactory.create(true)
}

open class MutableLabelViewModel : MutableViewModel(), LabelViewModel {
    override var text: Publisher<String> = PropertyFactory.create("")
    override var richText: Publisher<RichText>? = null
    override var textColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
}

open class MutableButtonViewModel : MutableViewModel(), ButtonViewModel {
    override var text: Publisher<String> = PropertyFactory.create("")
    override var richText: Publisher<RichText>? = null
    override var textColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
    override var enabled: Publisher<Boolean> = PropertyFactory.create(true)
    override var selected: Publisher<Boolean> = PropertyFactory.create(false)
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = PropertyFactory.create(StateSelector())
    override var backgroundImageResource: Publisher<StateSelector<TrikotImageResource>> = PropertyFactory.create(StateSelector())
    override var imageAlignment: Publisher<Alignment> = PropertyFactory.create(Alignment.LEFT)
    override var tintColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
}

/** Makes the image flow for a view of the given size. */
typealias ImageFlowProvider = (width: ImageWidth, height: ImageHeight) -> Publisher<ImageFlow>

open class MutableImageViewModel(var imageFlowProvider: ImageFlowProvider) : MutableViewModel(), ImageViewModel {
    /** Last state the bound view reported. */
    val imageState: BehaviorSubject<ImageState> = Publishers.behaviorSubject(ImageState.NONE)

    override fun imageFlow(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow> = imageFlowProvider(width, height)

    override fun setImageState(imageState: ImageState) {
        this.imageState.value = imageState
    }
}

/** An image flow provider that always gives the same flow, whatever the size. */
fun simpleImageFlowProvider(
    imageResource: TrikotImageResource? = null,
    placeholderImageResource: TrikotImageResource? = null,
    url: String? = null,
    tintColor: Color? = null,
): ImageFlowProvider {
    val flow: ImageFlow = SimpleImageFlow(
        imageResource = imageResource,
        placeholderImageResource = placeholderImageResource,
        url = url,
        tintColor = tintColor,
    )
    return { _, _ -> PropertyFactory.create(flow) }
}

open class MutableListItemViewModel : MutableViewModel(), ListItemViewModel {
    override var comparableId: String = hashCode().toString()
}

open class MutableListViewModel<T : ListItemViewModel> : MutableViewModel(), ListViewModel<T> {
    override var elements: Publisher<List<T>> = PropertyFactory.create(emptyList())
}

open class MutableInputTextViewModel : MutableViewModel(), InputTextViewModel {
    private val userInputSubject = PropertyFactory.create("")
    override var userInput: Publisher<String> = userInputSubject
    override var placeholderText: Publisher<String> = PropertyFactory.create("")
    override var inputType: Publisher<InputTextType> = PropertyFactory.create(InputTextType.TEXT)
    override var autoCorrect: Publisher<Boolean> = PropertyFactory.create(true)
    override var editorAction: Publisher<InputTextEditorAction> = Publishers.never()

    override fun setUserInput(value: String) {
        userInputSubject.value = value
    }
}

open class MutablePickerItemViewModel : MutableListItemViewModel(), PickerItemViewModel {
    override var text: Publisher<String> = PropertyFactory.create("")
}
