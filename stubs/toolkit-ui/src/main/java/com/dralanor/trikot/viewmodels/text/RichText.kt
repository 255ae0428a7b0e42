// Stand-in for the toolkit's rich text: written from its callers in this project.
package com.dralanor.trikot.viewmodels.text

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource

/** Text with styled ranges. */
data class RichText(val text: String, val ranges: List<RichTextRange> = emptyList())

data class RichTextRange(val range: IntRange, val transform: RichTextTransform)

/** How a range of a [RichText] is drawn. */
interface RichTextTransform

class StyleTransform(val style: Style) : RichTextTransform {
    enum class Style { NORMAL, BOLD, ITALIC, BOLD_ITALIC, UNDERLINE }
}

class ColorTransform(val color: Color) : RichTextTransform

class TextAppearanceResourceTransform(val textAppearance: TextAppearanceResource) : RichTextTransform
