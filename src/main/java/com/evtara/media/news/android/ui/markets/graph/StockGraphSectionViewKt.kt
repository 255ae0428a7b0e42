/*
 * Renders a stock graph section: a header chosen by window width, then a fixed-height graph body.
 * The phone header stacks the title above a horizontally scrollable period row with an end chevron
 * that fades out once the row reaches its end. The tablet header places the title and period row
 * side by side. In both layouts a remembered index-to-offset map is passed to StockGraphPeriods as
 * buttonPositions and later read by JumpToInitialStockGraphPeriod, which waits one frame and then
 * scrolls the row to the offset stored for the initially selected period.
 */
package com.evtara.media.news.android.ui.markets.graph

import androidx.collection.MutableIntFloatMap
import androidx.collection.mutableIntFloatMapOf
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.extensions.horizontalFadingEdge
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import kotlinx.coroutines.launch

@Composable
fun StockGraphSectionView(
    section: StockGraphSection,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val density = LocalDensity.current
        // Window container size is in pixels, so it is converted to dp before comparing with the
        // tablet breakpoint; it measures the whole window, not the space given to this Column.
        val width = with(density) { LocalWindowInfo.current.containerSize.width.toDp() }
        if (width >= NewsTheme.dimensions.tablet10InchesPortrait) {
            StockGraphHeaderViewTablet(
                section = section,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalPadding = horizontalPadding,
            )
        } else {
            StockGraphHeaderViewPhone(
                section = section,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalPadding = horizontalPadding,
            )
        }
        // The graph body height stays 250dp whichever header is used.
        StockGraphContentView(
            stockGraphSection = section,
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp),
            horizontalPadding = horizontalPadding,
        )
    }
}

@Composable
fun StockGraphHeaderViewPhone(
    section: StockGraphSection,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StockGraphHeaderView(
            section = section,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
        )
        // When periods are hidden, no scroll state, offset map or initial-jump effect is created.
        if (!section.periodsHidden) {
            val scrollState = rememberScrollState()
            val chevronVisible =
                remember {
                    // derivedStateOf recomputes only when the scroll value or max changes, and
                    // readers recompose only when the resulting Float changes.
                    derivedStateOf {
                        val max = scrollState.maxValue
                        // A max of 0 means the row has nothing to scroll, so the chevron stays
                        // fully visible.
                        if (max == 0) {
                            1f
                        } else {
                            // Both operands are Int, so the division truncates: with max 300, a
                            // value of 120 gives 1f and only a value of 300 gives 0f, making this
                            // an on/off target that the animation below smooths.
                            1f - scrollState.value / max
                        }
                    }
                }

            // Maps a period index to a scroll offset; it is plain, non-observable storage,
            // remembered once so its identity stays stable as the LaunchedEffect key.
            val periodIndexOffset = remember { mutableIntFloatMapOf() }

            JumpToInitialStockGraphPeriod(
                scrollState = scrollState,
                periodIndexOffset = periodIndexOffset,
                index = section.initialSelectedPeriodIndex,
            )

            // Fades the chevron between 1 and 0 over 300 ms whenever the target flips.
            @Suppress("DEPRECATION")
            val alpha by animateFloatAsState(
                targetValue = chevronVisible.value,
                animationSpec = tween(300),
                label = "graphPeriodsChevronAnimation",
            )
            // CenterEnd alignment overlays the chevron on the right end of the period row instead
            // of placing it after the row.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .padding(horizontal = horizontalPadding),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The fading edge comes before horizontalScroll in the chain, so it wraps the
                // scrolling viewport rather than the scrolled content.
                StockGraphPeriods(
                    list = section.periods,
                    modifier =
                        Modifier
                            .horizontalFadingEdge(scrollState, 50.dp, NewsTheme.colors.backgroundPrimary)
                            .horizontalScroll(scrollState),
                    buttonPositions = periodIndexOffset,
                )
                Image(
                    painter = pilotImageResourcePainter(section.periodIndicator.imageResource),
                    contentDescription = section.periodIndicator.contentDescription,
                    modifier =
                        Modifier
                            .size(12.dp)
                            .alpha(alpha),
                    colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary),
                )
            }
        }
    }
}

@Composable
fun StockGraphHeaderViewTablet(
    section: StockGraphSection,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
) {
    // Both children get weight 1f, so with periods shown the header and period row share the width
    // left after spacing equally, and with periods hidden the header takes all of it; the spacing
    // comes from valueWithWidthThresholds with three width-to-spacing pairs.
    Row(
        modifier =
            modifier
                .padding(horizontal = horizontalPadding),
        horizontalArrangement =
            Arrangement.spacedBy(
                valueWithWidthThresholds(
                    900.dp to 140.dp,
                    800.dp to 64.dp,
                    0.dp to 16.dp,
                ),
            ),
        verticalAlignment = Alignment.Bottom,
    ) {
        StockGraphHeaderView(
            section = section,
            modifier = Modifier.weight(1f),
        )
        // Unlike the phone layout, no chevron is drawn here.
        if (!section.periodsHidden) {
            val scrollState = rememberScrollState()
            val periodIndexOffset = remember { mutableIntFloatMapOf() }

            JumpToInitialStockGraphPeriod(
                scrollState = scrollState,
                periodIndexOffset = periodIndexOffset,
                index = section.initialSelectedPeriodIndex,
            )

            // The 16dp bottom padding raises the period row above the Row's bottom edge, where
            // Alignment.Bottom places both children.
            StockGraphPeriods(
                list = section.periods,
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(bottom = 16.dp)
                        .horizontalFadingEdge(scrollState, 50.dp, NewsTheme.colors.backgroundPrimary)
                        .horizontalScroll(scrollState),
                buttonPositions = periodIndexOffset,
            )
        }
    }
}

@Composable
fun JumpToInitialStockGraphPeriod(
    scrollState: ScrollState,
    periodIndexOffset: MutableIntFloatMap,
    index: Int,
) {
    // Keyed on the remembered map, so the effect runs once when it enters composition; a later
    // change of index does not re-run it, and leaving composition cancels it.
    LaunchedEffect(periodIndexOffset) {
        // Waits one frame so layout has recorded the button offsets.
        withFrameNanos { }
        // An index with no stored offset falls back to 0f.
        val initialScrollDestination = periodIndexOffset.getOrElse(index) { 0f }
        // A zero offset, whether stored or from the fallback, starts no scroll.
        if (initialScrollDestination != 0f) {
            // scrollTo suspends, so it runs in a child coroutine of the effect's scope and is
            // cancelled along with it.
            launch {
                // toInt truncates the pixel offset, so 245.7f scrolls to 245.
                scrollState.scrollTo(initialScrollDestination.toInt())
            }
        }
    }
}
