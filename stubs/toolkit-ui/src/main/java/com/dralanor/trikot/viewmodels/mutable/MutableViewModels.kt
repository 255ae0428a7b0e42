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
 * the one that is there, and bound views follow. Callers also use the names isHidden and
 * accessibilityElement, and call the setters by name (set* functions); on the JVM those would share
 * the setters' names, so they carry other JVM names.
 */
open class MutableViewModel : ViewModel {
    override var hidden: Publisher<Boolean> = PropertyFactory.create(false)
    var isHidden: Publisher<Boolean>
        get() = hidden
        @JvmName("assignIsHidden")
        set(value) {
            hidden = value
        }
    override var alpha: Publisher<Float> = PropertyFactory.create(1f)
    override var backgroundColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
    override var action: Publisher<ViewModelAction> = PropertyFactory.create(ViewModelAction.None)
    override var accessibilityLabel: Publisher<String> = PropertyFactory.create("")
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = PropertyFactory.create(ViewModelAccessibilityHint())
    override var isAccessibilityElement: Publisher<Boolean> = PropertyFactory.create(true)
    var accessibilityElement: Publisher<Boolean>
        get() = isAccessibilityElement
        @JvmName("assignAccessibilityElementAlias")
        set(value) {
            isAccessibilityElement = value
        }

    @JvmName("assignHidden")
    fun setHidden(hidden: Publisher<Boolean>) {
        this.hidden = hidden
    }

    @JvmName("assignAction")
    fun setAction(action: Publisher<ViewModelAction>) {
        this.action = action
    }

    @JvmName("assignAccessibilityLabel")
    fun setAccessibilityLabel(accessibilityLabel: Publisher<String>) {
        this.accessibilityLabel = accessibilityLabel
    }

    @JvmName("assignAccessibilityElement")
    fun setAccessibilityElement(accessibilityElement: Publisher<Boolean>) {
        isAccessibilityElement = accessibilityElement
    }
}

open class MutableLabelViewModel : MutableViewModel(), LabelViewModel {
    override var text: Publisher<String> = PropertyFactory.create("")
    override var richText: Publisher<RichText>? = null
    override var textColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())

    @JvmName("assignText")
    fun setText(text: Publisher<String>) {
        this.text = text
    }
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

    @JvmName("assignText")
    fun setText(text: Publisher<String>) {
        this.text = text
    }

    @JvmName("assignImageResource")
    fun setImageResource(imageResource: Publisher<StateSelector<TrikotImageResource>>) {
        this.imageResource = imageResource
    }
}

/** Makes the image flow for a view of the given size. */
typealias ImageFlowProvider = (width: ImageWidth, height: ImageHeight) -> Publisher<out ImageFlow>

/** An image view model whose flows come from [imageFlow] (also named simpleImageFlow by callers). */
open class MutableImageViewModel(
    imageFlow: ImageFlowProvider? = null,
    simpleImageFlow: ImageFlowProvider? = null,
) : MutableViewModel(), ImageViewModel {
    var imageFlowProvider: ImageFlowProvider = imageFlow ?: simpleImageFlow ?: { _, _ -> Publishers.never() }

    private val reportedState: BehaviorSubject<ImageState> = Publishers.behaviorSubject(ImageState.NONE)

    /** The last state the bound view reported; assigning another publisher makes it the source. */
    override var imageState: Publisher<ImageState> = reportedState
        set(value) {
            if (value is ImageState) reportedState.value = value
            field = if (value is ImageState) reportedState else value
        }

    override fun imageFlow(width: ImageWidth, height: ImageHeight): Publisher<out ImageFlow> = imageFlowProvider(width, height)
}

/** An image flow provider that always gives the same flow, whatever the size. */
fun simpleImageFlowProvider(
    url: String? = null,
    placeholderImageResource: TrikotImageResource? = null,
    imageResource: TrikotImageResource? = null,
    tintColor: Color? = null,
    lightImageResource: TrikotImageResource? = null,
): ImageFlowProvider {
    val flow: ImageFlow = SimpleImageFlow(
        imageResource = imageResource ?: lightImageResource,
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

    @JvmName("assignElements")
    fun setElements(elements: Publisher<List<T>>) {
        this.elements = elements
    }
}

open class MutableInputTextViewModel : MutableViewModel(), InputTextViewModel {
    override var userInput: BehaviorSubject<String> = PropertyFactory.create("")
    override var placeholderText: Publisher<String> = PropertyFactory.create("")
    override var inputType: Publisher<InputTextType> = PropertyFactory.create(InputTextType.TEXT)
    override var autoCorrect: Publisher<Boolean> = PropertyFactory.create(true)
    override var editorAction: Publisher<InputTextEditorAction> = Publishers.never()

    override fun setUserInput(value: String) {
        userInput.value = value
    }
}

/** A picker choice for [data], shown as [text]. */
open class MutablePickerItemViewModel<T>(
    override val data: T,
    text: String = data.toString(),
) : MutableViewModel(), PickerItemViewModel<T> {
    override var text: Publisher<String> = PropertyFactory.create(text)
}
