/*
 * Renders a chain of content columns in Compose and picks one of three layouts from the screen
 * width. ChainContentView draws the optional heading first. It then chooses a side-by-side row, a
 * row-by-row breakup or a flat vertical stack, and draws the optional disclaimer last. Each layout
 * ends in PageFeedComponentContentView for every component, passes the same ad container map and
 * isDark value down, and uses FeedTheme spacing between cells.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ChainContent
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

@Composable
fun ChainContentView(
    content: ChainContent,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
) {
    // The width in dp is compared against each breakpoint's minWidth below, and a width equal to a
    // minWidth counts as reaching that breakpoint.
    val screenWidth = getScreenWidthDp()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        content.heading?.let {
            FeedHeadingView(
                content = it,
                isLoading = isDark,
            )
        }

        // Wide screens lay the columns out side by side, tablets in portrait use the
        // column breakup when one is given, phones stack every column vertically.
        when {
            // The branches are tested from widest down, so a width that clears both tablet
            // thresholds always takes this one; reordering them would send landscape widths to the
            // portrait path.
            screenWidth >= FeedBreakpoint.TABLET_LANDSCAPE.minWidth -> {
                ChainRowView(
                    content = content,
                    adContainers = adContainers,
                    isDark = isDark,
                )
            }
            screenWidth >= FeedBreakpoint.TABLET_PORTRAIT.minWidth -> {
                // The breakup is copied to a local so the null check smart-casts it. Without a
                // breakup, portrait widths fall back to the same side-by-side row used for
                // landscape.
                val breakup = content.columnsBreakup
                if (breakup != null)
                    ChainBreakupView(
                        content = content,
                        adContainers = adContainers,
                        breakup = breakup,
                        isDark = isDark,
                    )
                else
                    ChainRowView(
                        content = content,
                        adContainers = adContainers,
                        isDark = isDark,
                    )
            }
            else -> {
                ChainColumnsView(
                    content = content,
                    adContainers = adContainers,
                    isDark = isDark,
                )
            }
        }

        // The disclaimer is the Column's last child, so it sits below whichever layout was chosen.
        content.disclaimer?.let { Disclaimer(content = it) }
    }
}

@Composable
fun ChainColumnsView(
    content: ChainContent,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Components are emitted column by column, then in order within each column. Column ratios
        // play no part here, since every component fills the full width.
        content.columns.forEach { column ->
            column.components.forEach { cc ->
                PageFeedComponentContentView(
                    content = cc,
                    adContainers = adContainers,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isDark,
                    visible = true,
                )
            }
        }
    }
}

@Composable
fun ChainBreakupView(
    content: ChainContent,
    adContainers: Map<String, BMAdContainer>,
    breakup: ChainContent.ColumnsBreakup,
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
) {
    // Each breakup row becomes its own Row placed straight into the caller's layout. Every Row
    // receives the caller's modifier rather than sharing one wrapper.
    breakup.rows.forEach { row ->
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // All columns listed in a row use row.columnRatio as their weight, so they split the
            // width equally: two indices get half each, three get a third each. Each index must be
            // a valid position in content.columns, and the weight must be above zero or Compose
            // throws.
            row.columnIndices.forEach { colIndex ->
                Column(
                    modifier = Modifier.weight(row.columnRatio),
                    verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    content.columns[colIndex].components.forEach { cc ->
                        PageFeedComponentContentView(
                            content = cc,
                            adContainers = adContainers,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = isDark,
                            visible = true,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ChainRowView(
    content: ChainContent,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Each column's width follows its ratio as a share of the ratio total. For example, ratios
        // 2 and 1 give two thirds and one third of the width left after spacing.
        content.columns.forEach { column ->
            Column(
                modifier = Modifier.weight(column.ratio),
                verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                column.components.forEach { cc ->
                    PageFeedComponentContentView(
                        content = cc,
                        adContainers = adContainers,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isDark,
                        visible = true,
                    )
                }
            }
        }
    }
}
