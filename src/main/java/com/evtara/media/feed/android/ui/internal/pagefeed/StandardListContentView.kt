/*
 * Lays out a feed list section as a column holding an optional heading, the items and an optional
 * disclaimer. The items go either into a horizontally scrolling row, where each item is sized so
 * that a fractional number of items is visible, or into a vertical grid. The dark flag is passed
 * on as the heading's isLoading and as each item's isDisabled.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.usecase.model.StandardListLayout
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.StandardListContent
import com.taldafen.compose.grid.SimpleGridCells
import com.taldafen.compose.grid.VerticalGrid
import kotlin.math.floor

/**
 * The padding values are applied to the heading and disclaimer directly, but each layout branch
 * handles them in its own way.
 */
@Composable
internal fun StandardListContentView(
    content: StandardListContent,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    dark: Boolean = false,
    edgeToEdge: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        content.heading?.let { FeedHeadingView(content = it, modifier = Modifier.padding(values), isLoading = dark) }

        // The rotator gets unpadded full width and receives the values separately, so that it can
        // use them as scroll content padding and let items scroll to the screen edges.
        when (content.layout) {
            is StandardListLayout.Rotator -> RotatorView(
                content = content,
                modifier = Modifier.fillMaxWidth(),
                values = values,
                dark = dark
            )
            is StandardListLayout.Standard -> StandardView(
                content = content,
                modifier = Modifier.padding(values).fillMaxWidth(),
                dark = dark,
                edgeToEdge = edgeToEdge
            )
        }
        content.disclaimer?.let { Disclaimer(Modifier.padding(values), it) }
    }
}

@Composable
private fun RotatorView(
    content: StandardListContent,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    dark: Boolean = false
) {
    BoxWithConstraints(modifier = modifier) {
        // The usable width excludes the start and end padding, resolved through the current layout
        // direction so that right-to-left layouts subtract the correct sides.
        val totalWidth = maxWidth - values.calculateLeftPadding(LocalLayoutDirection.current) - values.calculateRightPadding(LocalLayoutDirection.current)
        // Widths up to and including the tablet portrait breakpoint show 1.25 items, so a quarter
        // of the next item peeks in as a scroll hint. Anything else shows 4.
        val itemsPerView: Float = when (totalWidth.value) {
            in 0f..FeedBreakpoint.TABLET_PORTRAIT.minWidth.toFloat() -> 1.25f
            else -> 4f
        }
        val cellHorizontalSpacing = FeedTheme.dimensions.cellHorizontalSpacing
        // Worked examples: at 360dp with 16dp spacing and 1.25 items, floor(0.25) gives no gaps,
        // so 360/1.25 = 288dp. At 800dp with 4 items, three gaps give (800-48)/4 = 188dp.
        val itemWidth = remember(itemsPerView, cellHorizontalSpacing, totalWidth) {
            calculateItemWidth(itemsPerView, cellHorizontalSpacing, totalWidth)
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = values,
            horizontalArrangement = Arrangement.spacedBy(cellHorizontalSpacing)
        ) {
            // Items are looked up by index, so the list must not change size while the row is
            // composing.
            items(content.items.size) {
                val item = content.items[it]
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles),
                    modifier = Modifier.width(itemWidth),
                    isDisabled = dark
                )
            }
        }
    }
}

@Composable
private fun StandardView(
    content: StandardListContent,
    modifier: Modifier = Modifier,
    dark: Boolean = false,
    edgeToEdge: Boolean = false
) {
    // With edgeToEdge each item takes the full width. Otherwise the grid fits as many columns as
    // it can while keeping each at least 240dp wide.
    val cells = if (edgeToEdge) {
        SimpleGridCells.Fixed(1)
    } else {
        SimpleGridCells.Adaptive(240.dp)
    }
    val cellVerticalSpacing = FeedTheme.dimensions.cellVerticalSpacing
    val cellHorizontalSpacing = FeedTheme.dimensions.cellHorizontalSpacing

    VerticalGrid(
        cells = cells,
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(cellHorizontalSpacing),
        verticalArrangement = Arrangement.spacedBy(cellVerticalSpacing),
        alignment = Alignment.TopStart
    ) {
        // Every item fills the width of its grid cell, unlike the rotator, where the width is
        // calculated.
        content.items.forEach { item ->
            FeedItemContentView(
                content = item,
                styles = rememberFeedStyles(item.styles),
                modifier = Modifier.fillMaxWidth(),
                isDisabled = dark
            )
        }
    }
}

// Width of one item so that itemsPerView items, with the spacing between whole items, fit into maxWidth.
@Suppress("MagicNumber")
private fun calculateItemWidth(
    itemsPerView: Float,
    cellHorizontalSpacing: Dp,
    maxWidth: Dp,
) = max(0.dp, maxWidth - (cellHorizontalSpacing * floor(itemsPerView - 1))) / itemsPerView
