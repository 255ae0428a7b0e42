/*
 * Draws a row of short bars, one per page, inside a fixed-width window that scrolls sideways and
 * fades at its edges, with the current page's bar highlighted. The PagerState overload reads the
 * page index and count and hands them to the Int overload, which owns the scroll state and the
 * layout. When the page changes, an effect animates the scroll so the highlighted bar sits in the
 * middle of the window. A see-through layer over the row takes clicks, and semantics are cleared
 * so accessibility services skip the indicator.
 */
package com.evtara.media.news.android.ui.shared

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.extensions.horizontalFadingEdge
import com.evtara.media.news.android.theme.NewsTheme

@Composable
public fun NewsScrollingPagingIndicator(
    state: PagerState,
    modifier: Modifier = Modifier,
) {
    // Reading currentPage here means this overload recomposes, and passes new values down,
    // whenever the pager settles on another page.
    NewsScrollingPagingIndicator(state.currentPage, state.pageCount, modifier)
}

@Composable
public fun NewsScrollingPagingIndicator(
    currentPage: Int,
    pageCount: Int,
    modifier: Modifier = Modifier,
) {
    val scrollState: ScrollState = rememberScrollState()
    val dotSize = 18.dp
    val spaceBetweenDots = 4.dp
    // ScrollState works in pixels, so the dp sizes are converted with the current density before
    // the scroll target is computed.
    val dotSizePx = with(LocalDensity.current) { dotSize.toPx() }
    val spaceBetweenDotsPx = with(LocalDensity.current) { spaceBetweenDots.toPx() }
    val indicatorRowWidth = 122.dp
    val indicatorRowWidthPx = with(LocalDensity.current) { indicatorRowWidth.toPx() }
    // Keyed on currentPage, so the effect reruns on each page change. Example at density 1 on page
    // 5: 6*18 + 5*4 - 9 - 61 = 58, and 58 + 61 = 119 is the centre of bar 5, which starts at 5*22
    // = 110. Page 0 gives -52, which the scroll state clamps to its start.
    LaunchedEffect(scrollState, currentPage) {
        // Centers the current dot within the visible row
        val scrollTo =
            (currentPage + 1) * dotSizePx + currentPage * spaceBetweenDotsPx - dotSizePx / 2 - indicatorRowWidthPx / 2
        // toInt truncates any fractional pixels.
        scrollState.animateScrollTo(scrollTo.toInt())
    }
    // IntrinsicSize.Min sizes this Box to the row, so the fillMaxSize overlay below covers exactly
    // the indicator.
    Box(
        modifier =
            modifier
                .clearAndSetSemantics {
                    // ignore semantics
                }
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min),
        contentAlignment = Alignment.Center,
    ) {
        // The row keeps a fixed 122dp width while horizontalScroll lets its content run wider.
        // When all bars fit, CenterHorizontally centres them in the row.
        Row(
            modifier =
                Modifier
                    .width(indicatorRowWidth)
                    .horizontalFadingEdge(
                        scrollState = scrollState,
                        length = 5.dp,
                        edgeColor = NewsTheme.colors.backgroundPrimary,
                    )
                    .horizontalScroll(
                        state = scrollState,
                    ),
            horizontalArrangement = Arrangement.spacedBy(spaceBetweenDots, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // If pageCount is zero, no bars are drawn.
            for (i in 0 until pageCount) {
                val color =
                    if (currentPage == i) {
                        NewsTheme.colors.imagePrimary
                    }
                    else {
                        NewsTheme.colors.imageOutsideToggle
                    }
                Box(
                    modifier =
                        Modifier
                            .clip(RoundedCornerShape(2.dp))
                            .background(color)
                            .width(dotSize)
                            .height(4.dp),
                )
            }
        }
        // remember keeps the same interaction source across recompositions. With indication set to
        // null, clicks show no ripple.
        val transparentClickableInteraction = remember { MutableInteractionSource() }
        // Transparent overlay that consumes touches on the indicator
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = transparentClickableInteraction,
                        indication = null,
                    ) {
                    },
        )
    }
}
