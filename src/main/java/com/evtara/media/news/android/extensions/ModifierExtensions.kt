/*
 * Compose Modifier helpers for semantics, fading edges and sizing. One sets a content description,
 * and another reports a zero horizontal scroll range to accessibility. A third draws gradient
 * overlays at both ends of horizontally scrolled content, each as wide as the remaining scroll
 * distance on its side, capped at length. The last sizes from an ItemConstraint.
 */
package com.evtara.media.news.android.extensions

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.news.configuration.ItemConstraint

fun Modifier.contentDescription(contentDescription: String?): Modifier {
    // A null description adds no property, so the node keeps any description from elsewhere.
    return semantics(mergeDescendants = false) { contentDescription?.let { this.contentDescription = it } }
}

/**
 * Value and maxValue are both 0, so accessibility services see no horizontal scroll position or
 * room to scroll on this node.
 */
fun Modifier.preventAccessibilityFocusBetweenPages() =
    semantics(
        mergeDescendants = false,
        properties = {
            horizontalScrollAxisRange = ScrollAxisRange(
                value = { 0f },
                maxValue = { 0f },
                reverseScrolling = false
            )
        }
    )

fun Modifier.horizontalFadingEdge(scrollState: ScrollState, length: Dp, edgeColor: Color): Modifier {
    return drawWithContent {
        val lengthPx = length.toPx()
        // The fade grows with scroll offset up to length: with length 40px, a scroll of 10 gives
        // 10px and a scroll of 100 gives 40px; at offset 0 it is 0 and nothing shows.
        val leadingEdgeWidth by derivedStateOf { (scrollState.value / lengthPx).coerceAtMost(1f) * lengthPx }
        // Uses the distance still left to scroll, so the trailing fade shrinks to 0 when the
        // content is scrolled to its end.
        val trailingEdgeWidth by derivedStateOf { ((scrollState.maxValue - scrollState.value) / lengthPx).coerceAtMost(1f) * lengthPx }

        // Content is drawn first so both gradients lie on top of it.
        drawContent()

        drawRect(
            brush = Brush.horizontalGradient(
                colors = listOf(edgeColor, Color.Transparent),
                startX = 0f,
                endX = leadingEdgeWidth
            ),
            size = Size(leadingEdgeWidth, size.height)
        )

        // With no size given, drawRect fills from topLeft to the bottom-right corner, which is
        // exactly trailingEdgeWidth wide.
        drawRect(
            brush = Brush.horizontalGradient(
                colors = listOf(Color.Transparent, edgeColor),
                startX = size.width - trailingEdgeWidth,
                endX = size.width
            ),
            topLeft = Offset(x = size.width - trailingEdgeWidth, y = 0f)
        )
    }
}

/**
 * Constraint values are read as dp; a null width or height becomes Dp.Unspecified, leaving that
 * dimension free.
 */
fun Modifier.size(constraint: ItemConstraint): Modifier {
    return size(
        width = constraint.width?.dp ?: Dp.Unspecified,
        height = constraint.height?.dp ?: Dp.Unspecified
    )
}
