// Stand-in for the toolkit's rich text: written from its callers in this project.
package com.dralanor.trikot.viewmodels.text

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource

/** Text with styled ranges (also named transforms by callers). */
class RichText(val text: String, ranges: List<RichTextRange>? = null, transforms: List<RichTextRange>? = null) {
    val ranges: List<RichTextRange> = ranges ?: transforms ?: emptyList()

    override fun equals(other: Any?) = other is RichText && text == other.text && ranges == other.ranges

    override fun hashCode() = listOf(text, ranges).hashCode()

    override fun toString() = text
}

data class RichTextRange(val range: IntRange, val transform: RichTextTransform)

/** How a range of a [RichText] is drawn. */
interface RichTextTransform

class StyleTransform(val style: Style) : RichTextTransform {
    enum class Style { NORMAL, BOLD, ITALIC, BOLD_ITALIC, UNDERLINE }
}

class ColorTransform(val color: Color) : RichTextTransform

class TextAppearanceResourceTransform(val textAppearance: TextAppearanceResource) : RichTextTransform
