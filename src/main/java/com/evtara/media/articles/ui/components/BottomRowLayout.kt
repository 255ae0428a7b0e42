/*
 * Lays out three slots in one row: the text at the left, the middle right after the text's widest
 * line, and the end at the right edge. The measure policy measures end and middle first and gives
 * the text only the width left over. Text and middle are shifted so that their last baselines line
 * up. The text slot reports its layout through a callback that stores the line width in shared int
 * state, and placement reads that state to position the middle. Absent slots become empty Boxes,
 * so indices 0, 1 and 2 always exist.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

@Composable
fun BottomRowLayout(
	modifier: Modifier = Modifier,
	text: (@Composable (onTextLayout: (TextLayoutResult) -> Unit) -> Unit)? = null,
	middle: (@Composable () -> Unit)? = null,
	end: (@Composable () -> Unit)? = null
) {
	// Starts at 0, so the middle sits at x 0 until the text reports its first layout.
	val textWidth = remember { mutableIntStateOf(0) }
	// The policy is remembered once; textWidth is only read during placement.
	val measurePolicy = remember {
		object : MeasurePolicy {
			override fun MeasureScope.measure(
					measurables: List<Measurable>,
					constraints: Constraints
			): MeasureResult {
				val endMeasurable = measurables[2]
				val endPlaceable = endMeasurable.measure(constraints.copy(minWidth = 0))

				val middleMeasurable = measurables[1]
				val middlePlaceable = middleMeasurable.measure(constraints.copy(minWidth = 0))

				// With a bounded width, the text gets only what end and middle leave, never below
				// 0. For example, max 300, end 40 and middle 60 leave 200.
				val maxWidthTextAllowed = if (constraints.maxWidth == Constraints.Infinity) constraints.maxWidth
				else {
					(constraints.maxWidth - endPlaceable.width - middlePlaceable.width)
						.coerceAtLeast(0)
				}
				val textMeasurable = measurables[0]
				val textPlaceable =
					textMeasurable.measure(
							constraints.copy(
									minWidth = 0,
									maxWidth = maxWidthTextAllowed
							)
					)
				val textBaseline = textPlaceable[LastBaseline]
				// A middle with no baseline uses its own height, so its bottom edge acts as its
				// baseline.
				val middleBaseline = middlePlaceable[LastBaseline].let {
					if (it == AlignmentLine.Unspecified) middlePlaceable.height else it
				}

				val lastBaseline = maxOf(textBaseline, middleBaseline)

				val layoutHeight =
					maxOf(endPlaceable.height, middlePlaceable.height, textPlaceable.height)

				// A bounded width is always filled completely, which keeps the end pinned to the
				// right edge.
				val layoutWidth = if (constraints.hasBoundedWidth) constraints.maxWidth
				else (textPlaceable.width + middlePlaceable.width + endPlaceable.width)
					.coerceAtLeast(constraints.minWidth)
				return layout(layoutWidth, layoutHeight) {
					val endPlaceableX = layoutWidth - endPlaceable.width
					val endPlaceableY = (layoutHeight - endPlaceable.height) / 2
					// Place the end at the right edge, vertically centered.
					endPlaceable.placeRelative(endPlaceableX, endPlaceableY)

					val textPlaceableX = 0
					// Each child is shifted down by half the gap between its baseline and the
					// deeper one. For example, with layoutHeight 40, lastBaseline 24, a text
					// baseline of 16 and a text height of 20, the offset is (40+24-16-20)/2 = 14.
					val textPlaceableY =
						(layoutHeight + lastBaseline - textBaseline - textPlaceable.height) / 2
					// Place the text at the left edge, aligned on the shared baseline.
					textPlaceable.placeRelative(textPlaceableX, textPlaceableY)

					// Uses the stored line span rather than textPlaceable.width, so the middle
					// follows the text's actual lines even when wrapped text is narrower than its
					// box.
					val middlePlaceableX = textWidth.getTextWidth()
					val middlePlaceableY =
						(layoutHeight + lastBaseline - middleBaseline - middlePlaceable.height) / 2
					middlePlaceable.placeRelative(middlePlaceableX, middlePlaceableY)
				}
			}
		}
	}

	Layout(
			content = {
				if (text != null) text {
					textWidth.updateTextWidth(it)
				}
				else Box(Modifier)

				if (middle != null) middle()
				else Box(Modifier)

				if (end != null) end()
				else Box(Modifier)
			},
			modifier = modifier,
			measurePolicy = measurePolicy
	)
}

private fun MutableIntState.getTextWidth() = this.intValue

private fun MutableIntState.setTextWidth(textWidth: Int) {
	this.intValue = textWidth
}

private fun MutableIntState.updateTextWidth(textLayoutResult: TextLayoutResult) {
	val width = measureTextWidth(textLayoutResult)
	this.setTextWidth(width)
}

/**
 * Measures the lateral width of the provided TextLayoutResult
 *
 * @param textLayoutResult Result of the measured text
 * @return Text width
 */
private fun measureTextWidth(textLayoutResult: TextLayoutResult): Int {
	// A layout with no lines yields a width of 0.
	if (textLayoutResult.lineCount == 0) return 0
	var minLeft = textLayoutResult.getLineLeft(0)
	var maxRight = textLayoutResult.getLineRight(0)
	(1 until textLayoutResult.lineCount).forEach {
		minLeft = min(minLeft, textLayoutResult.getLineLeft(it))
		maxRight = max(maxRight, textLayoutResult.getLineRight(it))
	}
	// Width is the span from the leftmost line start to the rightmost line end. For example, lines
	// at 0..120.3 and 10..95 give ceil(120.3) = 121.
	return ceil(maxRight - minLeft).toInt()
}
