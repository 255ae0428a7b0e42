// Stand-in for the toolkit's pilot component models (buttons, images, rich text, switches, pickers, text fields): written from its callers in this project.
package com.dralanor.pilot.components

import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.type.PilotKeyboardAutoCapitalization
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.pilot.components.type.PilotKeyboardType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Key of a local image; the app's PilotImageResourceProvider gives its painter. */
interface PilotImageResource

/** Key of a text style; the app's PilotTextStyleResourceProvider gives its style. */
interface PilotTextStyleResource

/** A tappable control showing [content]; [action] runs on a tap while [isEnabled]. */
class PilotButton<T>(
    val content: StateFlow<T>,
    val action: () -> Unit,
    val isEnabled: StateFlow<Boolean> = MutableStateFlow(true),
    val accessibilityInfo: StateFlow<PilotAccessibilityInfo?> = MutableStateFlow(null),
)

/** An image from the network, with a local placeholder. */
data class PilotRemoteImage(
    val url: String,
    val placeholder: PilotImageResource? = null,
    val contentDescription: String? = null,
)

/** A network image whose URL depends on the size it is drawn at (in pixels; null when unbounded). */
class PilotResizableRemoteImage(
    val imageUrl: (width: Int?, height: Int?) -> String?,
    val placeholder: PilotImageResource? = null,
    val contentDescription: String? = null,
)

/** Text made of text runs (with styled ranges) and inline images. */
class PilotRichText(val contents: List<Content>) {
    sealed class Content {
        data class Text(val text: String, val styles: List<Style> = emptyList()) : Content()
        data class Image(val imageResource: PilotImageResource, val contentDescription: String? = null) : Content()
    }

    data class Style(val style: PilotTextStyleResource, val start: Int, val end: Int)

    /** The plain text, images left out. */
    val text: String get() = contents.filterIsInstance<Content.Text>().joinToString("") { it.text }

    class Builder {
        private val contents = mutableListOf<Content>()

        fun appendText(block: TextBuilder.(TextBuilder) -> Unit) {
            val builder = TextBuilder()
            builder.block(builder)
            contents += Content.Text(builder.toString(), builder.styles.toList())
        }

        fun appendImage(imageResource: PilotImageResource, contentDescription: String? = null) {
            contents += Content.Image(imageResource, contentDescription)
        }

        fun toRichText() = PilotRichText(contents.toList())
    }

    /** Builds one text run; styles are ranges of this run. */
    class TextBuilder {
        private val builder = StringBuilder()
        internal val styles = mutableListOf<Style>()
        val length: Int get() = builder.length

        fun append(text: String): TextBuilder = apply { builder.append(text) }

        fun addStyle(style: PilotTextStyleResource, start: Int, end: Int) {
            styles += Style(style, start, end)
        }

        override fun toString() = builder.toString()
    }
}

/** An on/off control showing [flow]; [action] is told the new state. */
class PilotSwitch<T>(
    val flow: StateFlow<Boolean>,
    val title: T,
    val action: (Boolean) -> Unit,
)

/** A choice among [options], showing [selectedOption]; [onSelect] is told the index picked. */
class PilotPicker<T, R>(
    val selectedOption: StateFlow<T>,
    val options: StateFlow<List<R>>,
    val onSelect: (Int) -> Unit,
)

/** An editable text, with its keyboard settings. */
class PilotTextField(
    val text: MutableStateFlow<String>,
    val placeholderText: StateFlow<String> = MutableStateFlow(""),
    val autoCorrect: StateFlow<Boolean> = MutableStateFlow(true),
    val autoCapitalization: StateFlow<PilotKeyboardAutoCapitalization> = MutableStateFlow(PilotKeyboardAutoCapitalization.Sentences),
    val keyboardType: StateFlow<PilotKeyboardType> = MutableStateFlow(PilotKeyboardType.Default),
    val returnKeyType: StateFlow<PilotKeyboardReturnKeyType> = MutableStateFlow(PilotKeyboardReturnKeyType.Default),
)
