/*
 * Shrinks a Material Text until its height stops overflowing. Each layout result goes to onLayout,
 * which narrows remembered upper and lower font-size bounds and writes the next trial size to
 * currentFontSize. That change lays the Text out again and calls onLayout once more, until
 * finished is set and the chosen size is passed to onTextLayout.
 */
package com.dralanor.compose.utils

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.math.abs

// Binary-searches the font size between range.min and range.max on each layout;
// the text is only drawn once a size has been settled on.
@Composable
fun AutoResizeText(
    text: String,
    range: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    onTextLayout: (TextUnit) -> Unit = {}
) {
    // Keyed on text and range, so the bounds persist across recompositions until either changes;
    // starting at range.max makes the first layout try the largest size.
    val currentFontSize = remember(text, range) { mutableStateOf(range.max.value) }
    // Set once a size is chosen; it lets drawing happen and stops further shrinking.
    val finishedState = remember(text, range) { mutableStateOf(false) }
    var finished by finishedState
    // Search bounds in sp as plain floats: upper starts at range.max and becomes the last size
    // that overflowed, while lower starts at range.min and becomes the last size that fit.
    val upperFontSizeState = remember(text, range) { mutableStateOf(range.max.value) }
    var upperFontSize by upperFontSizeState
    val lowerFontSizeState = remember(text, range) { mutableStateOf(range.min.value) }
    var lowerFontSize by lowerFontSizeState

    val drawModifier = modifier.drawWithContent {
        if (finished) drawContent()
    }

    // Keyed on the state holders, which are recreated when text or range changes, so the callback
    // is rebuilt whenever the search restarts.
    val onLayout = remember(
        finishedState,
        upperFontSizeState,
        currentFontSize,
        lowerFontSizeState,
        range,
        onTextLayout,
    ) {
        { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.didOverflowHeight && !finished) {
                // The size just tried is too large, so it becomes the new upper bound.
                upperFontSize = currentFontSize.value

                val suggestedFontSize =
                    arrayOf(lowerFontSize, upperFontSize).average().toFloat()

                // Example: lower 12 and upper 14 give 13. Once the midpoint reaches range.min, the
                // search stops at range.min even if the text still overflows there.
                if (suggestedFontSize <= range.min.value) {
                    currentFontSize.value = range.min.value
                    finished = true
                    onTextLayout(currentFontSize.value.sp)
                } else {
                    currentFontSize.value = suggestedFontSize
                }
            } else {
                // The size just tried fitted, or the search is already finished, so it becomes the
                // lower bound.
                lowerFontSize = currentFontSize.value

                // Example: lower 19.6, upper 20 and a tolerance of 0.5 differ by 0.4, so the size
                // is final.
                if (abs(lowerFontSize - upperFontSize) < range.tolerance.value) {
                    finished = true
                    onTextLayout(currentFontSize.value.sp)
                } else {
                    val suggestedFontSize =
                        arrayOf(lowerFontSize, upperFontSize).average().toFloat()
                    currentFontSize.value = suggestedFontSize
                }
            }
        }
    }

    // Reading currentFontSize here ties the font size to the search state, so every new trial size
    // causes another layout.
    Text(
        text = text,
        modifier = drawModifier,
        color = color,
        fontSize = currentFontSize.value.sp,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onLayout,
        style = style
    )
}
