// Stand-in for the toolkit's view model property types: written from its callers in this project.
package com.dralanor.trikot.viewmodels.properties

import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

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
 * A value per view state. The default applies wherever the other states have none.
 */
data class StateSelector<T>(
    val default: T? = null,
    val highlighted: T? = null,
    val disabled: T? = null,
    val selected: T? = null,
) {
    val isEmpty: Boolean get() = default == null && highlighted == null && disabled == null && selected == null

    fun forState(enabled: Boolean, selected: Boolean = false, highlighted: Boolean = false): T? = when {
        !enabled -> disabled ?: default
        highlighted -> this.highlighted ?: default
        selected -> this.selected ?: default
        else -> default
    }
}

/** A colour as 0-255 channels and an alpha from 0 to 1. */
data class Color(val red: Int, val green: Int, val blue: Int, val alpha: Float = 1f)

enum class Alignment { LEFT, TOP, RIGHT, BOTTOM, CENTER }

enum class ImageState { NONE, SUCCESS, ERROR }

enum class InputTextType { TEXT, EMAIL, PASSWORD, NUMBER, PHONE_NUMBER, DATE }

/** What the keyboard's action key does in a text field. */
class InputTextEditorAction(private val block: () -> Unit) {
    fun execute() = block()
}

/** The plain [ImageFlow]: a local image, a remote one, or a placeholder, with follow-up flows. */
data class SimpleImageFlow(
    override val imageResource: TrikotImageResource? = null,
    override val placeholderImageResource: TrikotImageResource? = null,
    override val accessibilityText: String? = null,
    override val tintColor: Color? = null,
    override val url: String? = null,
    override val onSuccess: Publisher<ImageFlow>? = null,
    override val onError: Publisher<ImageFlow>? = null,
) : ImageFlow
