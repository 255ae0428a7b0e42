// Stand-in for the toolkit's view model interfaces: written from its callers in this project.
package com.dralanor.trikot.viewmodels

import com.dralanor.trikot.viewmodels.factory.PropertyFactory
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

/**
 * Every view model: whether it shows, its tap action, background and accessibility.
 */
interface ViewModel {
    val hidden: Publisher<Boolean>
    val alpha: Publisher<Float> get() = PropertyFactory.create(1f)
    val backgroundColor: Publisher<StateSelector<Color>> get() = PropertyFactory.create(StateSelector())
    val action: Publisher<ViewModelAction>
    val accessibilityLabel: Publisher<String>
    val accessibilityHint: Publisher<ViewModelAccessibilityHint> get() = PropertyFactory.create(ViewModelAccessibilityHint())
    val isAccessibilityElement: Publisher<Boolean> get() = PropertyFactory.create(true)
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
data class ImageWidth(val value: Int) {
    override fun toString() = value.toString()
    fun toInt() = value
}

data class ImageHeight(val value: Int) {
    override fun toString() = value.toString()
    fun toInt() = value
}

/** One image to show: a local resource, a URL with a placeholder, and what to show next. */
interface ImageFlow {
    val imageResource: TrikotImageResource?
    val placeholderImageResource: TrikotImageResource?
    val accessibilityText: String?
    val tintColor: Color?
    val url: String?
    val onSuccess: Publisher<out ImageFlow>?
    val onError: Publisher<out ImageFlow>?
}

interface ImageViewModel : ViewModel {
    fun imageFlow(width: ImageWidth, height: ImageHeight): Publisher<out ImageFlow>

    /** How loading went, as the bound view reports it (views assign a state, or call [setImageState]). */
    var imageState: Publisher<ImageState>

    fun setImageState(imageState: ImageState) {
        this.imageState = imageState
    }
}

/** An element of a list; its id tells the list which rows are the same item. */
interface ListItemViewModel : ViewModel {
    val comparableId: String

    /** Whether the row shows the same thing as [other], so it need not be bound again. */
    fun haveTheSameContent(other: ListItemViewModel): Boolean = this == other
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
    val enabled: Publisher<Boolean> get() = PropertyFactory.create(true)

    fun setSelectedValue(value: Int)
}

/** One choice of a picker: the value it stands for and its text. */
interface PickerItemViewModel<T> : ViewModel {
    val data: T
    val text: Publisher<String>
}

interface PickerViewModel<T> : ViewModel {
    val enabled: Publisher<Boolean>
    val elements: Publisher<List<PickerItemViewModel<T>>>
    val selectedElementIndex: Publisher<Int>

    fun setSelectedElementIndex(index: Int)
}

/**
 * What an accessibility service says to use the element, and whether (and with which text) a
 * change of it is announced. Callers name the hint and the announcement in several ways.
 */
class ViewModelAccessibilityHint(
    hint: String? = null,
    announceHintChanges: Boolean? = null,
    customHintsChangeAnnouncement: String? = null,
    text: String? = null,
    value: String? = null,
    label: String? = null,
    accessibilityHint: String? = null,
    announcement: String? = null,
    changeAnnouncement: String? = null,
    customizedAnnouncementText: String? = null,
    dynamicAnnouncementText: String? = null,
    centralizedAnnouncement: String? = null,
    announcementText: String? = null,
    announcementLabel: String? = null,
    disabledText: String? = null,
) {
    val hint: String = hint ?: text ?: value ?: label ?: accessibilityHint ?: ""
    val customHintsChangeAnnouncement: String? = customHintsChangeAnnouncement ?: announcement ?: changeAnnouncement
        ?: customizedAnnouncementText ?: dynamicAnnouncementText ?: centralizedAnnouncement ?: announcementText
        ?: announcementLabel ?: disabledText

    /** A change is announced when asked, or when an announcement text is given. */
    val announceHintChanges: Boolean = announceHintChanges ?: (this.customHintsChangeAnnouncement != null)

    val announcement: String? get() = customHintsChangeAnnouncement

    override fun equals(other: Any?) = other is ViewModelAccessibilityHint && hint == other.hint &&
        announceHintChanges == other.announceHintChanges && customHintsChangeAnnouncement == other.customHintsChangeAnnouncement

    override fun hashCode() = listOf(hint, announceHintChanges, customHintsChangeAnnouncement).hashCode()

    override fun toString() = "ViewModelAccessibilityHint(hint=$hint, announceHintChanges=$announceHintChanges)"
}

/** How a bound view hides: removed from the layout, or only made invisible. */
enum class HiddenVisibility(val visibility: Int) {
    GONE(android.view.View.GONE),
    INVISIBLE(android.view.View.INVISIBLE),
    ;

    val value: Int get() = visibility
}
