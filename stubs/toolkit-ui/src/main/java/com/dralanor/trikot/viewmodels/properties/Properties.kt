// Stand-in for the toolkit's view model property types: written from its callers in this project.
package com.dralanor.trikot.viewmodels.properties

import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * What a view does when it is tapped. The block receives the view's own context (the Android
 * view, or null).
 */
open class ViewModelAction(private val actionBlock: (actionContext: Any?) -> Unit) {
    fun execute(actionContext: Any? = null) = actionBlock(actionContext)

    operator fun invoke(actionContext: Any? = null) = actionBlock(actionContext)

    companion object {
        /** An action that does nothing; binders treat it as "no action" and leave views unclickable. */
        @JvmField
        val None = ViewModelAction {}

        val none: ViewModelAction get() = None
    }
}

/**
 * A value per view state; the default applies wherever the other states have none. Callers name
 * the states in several ways (normal, pressed...), each given here.
 */
class StateSelector<out T>(
    default: T? = null,
    highlighted: T? = null,
    selected: T? = null,
    disabled: T? = null,
    normal: T? = null,
    pressed: T? = null,
    highlightedResource: T? = null,
    normalState: T? = null,
    highlightedState: T? = null,
    selectedState: T? = null,
) {
    val default: T? = default ?: normal ?: normalState
    val highlighted: T? = highlighted ?: pressed ?: highlightedResource ?: highlightedState
    val selected: T? = selected ?: selectedState
    val disabled: T? = disabled

    val isEmpty: Boolean get() = default == null && highlighted == null && disabled == null && selected == null

    fun forState(enabled: Boolean, selected: Boolean = false, highlighted: Boolean = false): T? = when {
        !enabled -> disabled ?: default
        highlighted -> this.highlighted ?: default
        selected -> this.selected ?: default
        else -> default
    }

    override fun equals(other: Any?) = other is StateSelector<*> && default == other.default &&
        highlighted == other.highlighted && selected == other.selected && disabled == other.disabled

    override fun hashCode() = listOf(default, highlighted, selected, disabled).hashCode()

    override fun toString() = "StateSelector(default=$default, highlighted=$highlighted, selected=$selected, disabled=$disabled)"
}

/** A colour as 0-255 channels and an alpha from 0 to 1. */
data class Color(val red: Int, val green: Int, val blue: Int, val alpha: Float = 1f) {
    companion object {
        /** No colour: fully transparent. */
        val None = Color(0, 0, 0, 0f)
    }
}

enum class Alignment { LEFT, TOP, RIGHT, BOTTOM, CENTER }

/**
 * How loading an image went. A state is also a publisher of itself, so a view can report one by
 * assigning it to the view model's imageState.
 */
enum class ImageState : Publisher<ImageState> {
    NONE, SUCCESS, ERROR;

    override fun subscribe(subscriber: Subscriber<in ImageState>) = Publishers.just(this).subscribe(subscriber)
}

enum class InputTextType { TEXT, EMAIL, PASSWORD, NUMBER, PHONE_NUMBER, DATE }

/** What the keyboard's action key does in a text field. */
class InputTextEditorAction(private val block: () -> Unit) {
    fun execute() = block()
}

/**
 * The plain [ImageFlow]: a local image, a remote one, or a placeholder, with the flows that follow
 * a success or a failure. Callers name the image, URL and placeholder in several ways.
 */
class SimpleImageFlow(
    imageResource: TrikotImageResource? = null,
    placeholderImageResource: TrikotImageResource? = null,
    tintColor: Color? = null,
    accessibilityText: String? = null,
    url: String? = null,
    onSuccess: Publisher<out ImageFlow>? = null,
    onError: Publisher<out ImageFlow>? = null,
    defaultImage: TrikotImageResource? = null,
    normalImageUrl: String? = null,
    onlineImage: String? = null,
    imageUrl: String? = null,
    bitmapUrl: String? = null,
    placeholder: Publisher<out ImageFlow>? = null,
    placeholderImageFlow: Publisher<out ImageFlow>? = null,
) : ImageFlow {
    override val imageResource: TrikotImageResource? = imageResource ?: defaultImage
    override val placeholderImageResource: TrikotImageResource? = placeholderImageResource
    override val tintColor: Color? = tintColor
    override val accessibilityText: String? = accessibilityText
    override val url: String? = url ?: normalImageUrl ?: onlineImage ?: imageUrl ?: bitmapUrl
    override val onSuccess: Publisher<out ImageFlow>? = onSuccess
    override val onError: Publisher<out ImageFlow>? = onError ?: placeholder ?: placeholderImageFlow

    override fun equals(other: Any?) = other is SimpleImageFlow && imageResource == other.imageResource &&
        placeholderImageResource == other.placeholderImageResource && tintColor == other.tintColor &&
        accessibilityText == other.accessibilityText && url == other.url &&
        onSuccess == other.onSuccess && onError == other.onError

    override fun hashCode() = listOf(imageResource, placeholderImageResource, tintColor, accessibilityText, url).hashCode()
}
