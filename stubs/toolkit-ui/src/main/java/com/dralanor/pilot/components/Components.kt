// Stand-in for the toolkit's pilot component models (buttons, images, rich text, switches, pickers, text fields): written from its callers in this project.
package com.dralanor.pilot.components

import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.type.PilotKeyboardAutoCapitalization
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.pilot.components.type.PilotKeyboardType
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Key of a local image; the app's PilotImageResourceProvider gives its painter. */
interface PilotImageResource

/** Key of a text style; the app's PilotTextStyleResourceProvider gives its style. */
interface PilotTextStyleResource

/**
 * A tappable control showing [content]; [action] runs on a tap while [isEnabled]. The content is
 * given positionally or under one of the names callers use for it, the action last (so it can be a
 * trailing lambda) or under one of its names.
 */
open class PilotButton<T>(
    content: StateFlow<T>? = null,
    isEnabled: StateFlow<Boolean>? = null,
    accessibilityInfo: StateFlow<PilotAccessibilityInfo?>? = null,
    text: StateFlow<T>? = null,
    contentFlow: StateFlow<T>? = null,
    label: StateFlow<T>? = null,
    textImageContent: StateFlow<T>? = null,
    contentTitle: StateFlow<T>? = null,
    mainImageContent: StateFlow<T>? = null,
    stateFlow: StateFlow<T>? = null,
    image: StateFlow<T>? = null,
    title: StateFlow<T>? = null,
    iconContent: StateFlow<T>? = null,
    data: StateFlow<T>? = null,
    source: StateFlow<T>? = null,
    icon: StateFlow<T>? = null,
    enabled: StateFlow<Boolean>? = null,
    isPlaceholder: StateFlow<Boolean>? = null,
    onClick: (() -> Unit)? = null,
    clickAction: (() -> Unit)? = null,
    actionListener: (() -> Unit)? = null,
    onTapped: (() -> Unit)? = null,
    onActionButtonTapped: (() -> Unit)? = null,
    onClickCallback: (() -> Unit)? = null,
    onTap: (() -> Unit)? = null,
    tapAction: (() -> Unit)? = null,
    action: (() -> Unit)? = null,
) {
    open val content: StateFlow<T> = content ?: text ?: contentFlow ?: label ?: textImageContent ?: contentTitle ?: mainImageContent
        ?: stateFlow ?: image ?: title ?: iconContent ?: data ?: source ?: icon
        ?: error("PilotButton needs a content")
    open val isEnabled: StateFlow<Boolean> = isEnabled ?: enabled ?: MutableStateFlow(true)
    open val accessibilityInfo: StateFlow<PilotAccessibilityInfo?> = accessibilityInfo ?: MutableStateFlow(null)

    /** A placeholder button (shown while loading) draws its content but does not act. */
    val isPlaceholder: StateFlow<Boolean> = isPlaceholder ?: MutableStateFlow(false)
    open val action: () -> Unit = action ?: onClick ?: clickAction ?: actionListener ?: onTapped ?: onActionButtonTapped
        ?: onClickCallback ?: onTap ?: tapAction ?: {}
}

/** An image from the network, with a local placeholder; the URL may be missing. */
class PilotRemoteImage(
    url: String? = null,
    placeholder: PilotImageResource? = null,
    contentDescription: String? = null,
    urlSource: String? = null,
    uri: String? = null,
    imageUrl: String? = null,
    placeholderImage: PilotImageResource? = null,
    placeholderResource: PilotImageResource? = null,
    alt: String? = null,
) {
    val url: String? = url ?: urlSource ?: uri ?: imageUrl
    val placeholder: PilotImageResource? = placeholder ?: placeholderImage ?: placeholderResource
    val contentDescription: String? = contentDescription ?: alt

    override fun equals(other: Any?) = other is PilotRemoteImage && url == other.url &&
        placeholder == other.placeholder && contentDescription == other.contentDescription

    override fun hashCode() = listOf(url, placeholder, contentDescription).hashCode()
}

/** A network image whose URL depends on the size it is drawn at (in pixels; null when unbounded). */
class PilotResizableRemoteImage(
    imageUrl: ((width: Int?, height: Int?) -> String?)? = null,
    placeholder: PilotImageResource? = null,
    contentDescription: String? = null,
    onRequestUrl: ((width: Int?, height: Int?) -> String?)? = null,
    source: ((width: Int?, height: Int?) -> String?)? = null,
    placeholderResource: PilotImageResource? = null,
    placeHolderImageResource: PilotImageResource? = null,
    placeholderImage: PilotImageResource? = null,
    description: String? = null,
    accessibilityInfo: PilotAccessibilityInfo? = null,
) {
    val imageUrl: (width: Int?, height: Int?) -> String? = imageUrl ?: onRequestUrl ?: source ?: { _, _ -> null }
    val placeholder: PilotImageResource? = placeholder ?: placeholderResource ?: placeHolderImageResource ?: placeholderImage
    val contentDescription: String? = contentDescription ?: description ?: accessibilityInfo?.label
}

/** Text made of text runs (with styled ranges) and inline images. */
class PilotRichText(val contents: List<Content>) {
    sealed class Content {
        data class Text(val text: String, val styles: List<Style> = emptyList()) : Content()
        data class Image(val image: PilotImageResource, val contentDescription: String? = null) : Content()
    }

    data class Style(val style: PilotTextStyleResource, val start: Int, val end: Int)

    /** The plain text, images left out. */
    val text: String get() = contents.filterIsInstance<Content.Text>().joinToString("") { it.text }

    override fun equals(other: Any?) = other is PilotRichText && contents == other.contents

    override fun hashCode() = contents.hashCode()

    override fun toString() = text

    class Builder {
        private val contents = mutableListOf<Content>()

        fun appendText(block: TextBuilder.(TextBuilder) -> Unit): Builder = apply {
            val builder = TextBuilder()
            builder.block(builder)
            contents += Content.Text(builder.toString(), builder.styles.toList())
        }

        fun appendImage(imageResource: PilotImageResource, contentDescription: String? = null): Builder = apply {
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

        /** Styles the first occurrence of [text] in the run, if any. */
        fun addStyle(style: PilotTextStyleResource, text: String) {
            val start = builder.indexOf(text)
            if (start >= 0 && text.isNotEmpty()) addStyle(style, start, start + text.length)
        }

        override fun toString() = builder.toString()
    }
}

/**
 * An on/off control showing its state flow (a missing value shows off) and [label];
 * [onCheckedChange] is told the new state.
 */
class PilotSwitch<T>(
    flow: StateFlow<Boolean?>? = null,
    title: T? = null,
    action: ((Boolean) -> Unit)? = null,
    isChecked: StateFlow<Boolean?>? = null,
    labelText: T? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    private val state: StateFlow<Boolean> = OnState(flow ?: isChecked ?: MutableStateFlow(false))

    @Suppress("UNCHECKED_CAST")
    val label: T = (title ?: labelText) as T
    val onCheckedChange: (Boolean) -> Unit = action ?: onCheckedChange ?: {}

    fun isOn(): StateFlow<Boolean> = state

    @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
    private class OnState(private val source: StateFlow<Boolean?>) : StateFlow<Boolean> {
        override val value: Boolean get() = source.value == true
        override val replayCache: List<Boolean> get() = listOf(value)
        override suspend fun collect(collector: FlowCollector<Boolean>): Nothing = source.collect { collector.emit(it == true) }
    }
}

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
