package com.evtara.media.utils.extensions

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.placeholder
import com.valentinilk.shimmer.shimmer

/**
 * Applies the provided [content] modifier only if the [condition] is true.
 *
 * @param condition A boolean determining whether the modifier should be applied.
 * @param content A function that transforms the current [Modifier] into a new one.
 * @return The modified [Modifier] if [condition] is true, otherwise the original modifier.
 */
inline fun Modifier.applyIf(
    condition: Boolean,
    content: Modifier.() -> Modifier,
): Modifier = if (condition) this.let(content) else this

/**
 * Applies the provided [content] modifier only if the [value] is not null.
 *
 * @param value The nullable value to check.
 * @param content A function that transforms the [Modifier] with the non-null [value].
 * @return The modified [Modifier] if [value] is not null, otherwise the original modifier.
 */
inline fun <T> Modifier.applyIfNotNull(
    value: T?,
    content: Modifier.(T) -> Modifier,
): Modifier = value?.let { this.content(it) } ?: this

/**
 * Applies the provided [content] modifier only if the [value] is null.
 *
 * @param value The nullable value to check.
 * @param content A function that transforms the [Modifier] if [value] is null.
 * @return The modified [Modifier] if [value] is null, otherwise the original modifier.
 */
inline fun <T> Modifier.applyIfNull(
    value: T?,
    content: Modifier.() -> Modifier,
): Modifier = if (value == null) this.let(content) else this

/**
 * Applies the provided [content] modifier only if the [condition] is false.
 *
 * @param condition A boolean determining whether the modifier should not be applied.
 * @param content A function that transforms the current [Modifier] into a new one.
 * @return The modified [Modifier] if [condition] is false, otherwise the original modifier.
 */
inline fun Modifier.applyUnless(
    condition: Boolean,
    content: Modifier.() -> Modifier,
): Modifier = if (condition) this else this.let(content)

/**
 * An empty semantics block.
 */
private fun SemanticsPropertyReceiver.emptySemantics() = Unit

/**
 * A combined modifier extension that merges accessibility semantics for child components.
 * This ensures that a composite component is represented as a single entity for TalkBack and other accessibility services.
 */
fun Modifier.mergeDescendants() = semantics(true, SemanticsPropertyReceiver::emptySemantics)

/**
 * While loading with a layout, draws one rounded bar per text line instead of the text. Otherwise
 * it draws the content unchanged.
 */
private fun ContentDrawScope.drawPlaceholderLines(
    isLoading: Boolean,
    textLayoutResult: TextLayoutResult?,
    lineSpacing: Dp,
    color: Color,
    shape: Dp,
) {
    // Without a text layout there are no line bounds, so the real content is drawn even while
    // loading.
    if (isLoading && textLayoutResult != null) {
        val lineCount = textLayoutResult.lineCount
        val lineSpacingPx = lineSpacing.toPx()

        (0 until lineCount).forEach { line ->
            val top = textLayoutResult.getLineTop(line)
            val bottom = textLayoutResult.getLineBottom(line)
            // Left and right come from the laid-out line, so each bar matches that line's text
            // width, not the full box width.
            val left = textLayoutResult.getLineLeft(line)
            val right = textLayoutResult.getLineRight(line)
            drawRoundRect(
                color = color,
                topLeft = Offset(x = left, y = top + (line * lineSpacingPx)),
                size = Size(
                    width = right - left,
                    height = bottom - top - lineSpacingPx,
                ),
                cornerRadius = CornerRadius(shape.toPx()),
            )
        }
    } else {
        // drawContent runs only on this branch, so while bars are drawn the text itself is not.
        drawContent()
    }
}

/**
 * A modifier function that applies related shape and background color to a composable.
 *
 * @param isLoading - whether to show loading shimmer overlay.
 * @param shape [Shape] - shape the content and shimmer will be clipped to.
 */
@Composable
fun Modifier.loadingPlaceholder(
    isLoading: Boolean = false,
    shape: Shape? = RoundedCornerShape(6.dp),
    color: Color,
) = then(
    Modifier.placeholder(
        visible = isLoading,
        color = color,
        shape = shape ?: RectangleShape,
    ),
)

/**
 * A modifier function that draws rectangles over the lines of text, used for loading shimmer.
 *
 * @param isLoading - whether to show loading shimmer overlay.
 * @param cornerRadius [Dp] - The size of the rounded corners
 * @param lineSpacing [Dp] - Spacing between each line
 */
@Composable
fun Modifier.loadingPlaceholderForText(
    isLoading: Boolean = false,
    lineSpacing: Dp = 4.dp,
    cornerRadius: Dp = 6.dp,
    color: Color,
    textLayoutResult: TextLayoutResult? = null,
) = then(
    Modifier.drawWithContent {
        // cornerRadius is passed as the shape argument and becomes the bars' corner radius in
        // pixels.
        drawPlaceholderLines(isLoading, textLayoutResult, lineSpacing, color, cornerRadius)
    },
)

/**
 * Display shimmer loading effect animation over the composable.
 *
 * @param isLoading - whether to show loading shimmer overlay.
 */
@Composable
fun Modifier.loadingShimmer(isLoading: Boolean = false) = if (isLoading) shimmer() else this
