/*
 * Builds the markets screen in Compose from a MarketsViewModel. MarketsView wraps the content in a
 * collapsable top bar scaffold and a pull-to-refresh container, and hands one scroll state and one
 * top app bar state to both ScrollToTop and the scrolling content. MarketsContent stacks the index
 * buttons, graph, stock properties and generic market sections in a centered column.
 * MarketGenericSectionViews lays section lists out in a column count taken from width thresholds.
 * The file-level opt-in covers experimental Material 3 calls such as rememberTopAppBarState.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.markets

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.markets.genericsection.MarketGenericSectionView
import com.evtara.media.news.android.ui.stocks.properties.StockPropertiesSection
import com.evtara.media.news.android.ui.markets.graph.StockGraphSectionView
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.shared.CollapsableTopBarRootScaffold
import com.evtara.media.news.android.ui.shared.MultiColumnList
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.android.ui.shared.ScrollToTop
import com.evtara.media.news.viewmodel.stock.properties.StockPropertiesSection
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.markets.MarketsViewModel
import com.evtara.media.news.viewmodel.markets.genericsection.MarketGenericSection
import com.dralanor.compose.utils.valueWithWidthThresholds

/**
 * Renders the screen once per state from StatePreviewProvider, using a view model built by the
 * preview factory for that state.
 */
@DevicePreviews
@Composable
fun MarketsPreview(
    @PreviewParameter(provider = StatePreviewProvider::class) state: PreviewState,
) = NewsThemePreview { previewsFactory ->
    MarketsView(viewModel = previewsFactory.markets(state))
}

/**
 * contentPadding only feeds the bottom inset of the scrolling column; its top and horizontal
 * values are not read here.
 */
@Composable
fun MarketsView(
    viewModel: MarketsViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The same scroll state goes to ScrollToTop and to the verticalScroll below, so both act on
    // one scroll position.
    val scrollState = rememberScrollState()
    // The top app bar state is passed both to ScrollToTop and to the scaffold as its state.
    val scrollBehavior = rememberTopAppBarState()

    ScrollToTop(viewModel, scrollBehavior, scrollState)

    // The scaffold body receives the inner padding that the top bar takes up, which is used below
    // for both the refresh indicator offset and the content inset.
    CollapsableTopBarRootScaffold(
        content = viewModel.topAppBarContent,
        isVisible = false,
        modifier = modifier,
        state = scrollBehavior,
        body = { topBarScaffoldInnerPadding ->
            PullToRefreshContainer(
                refreshable = viewModel,
                indicatorOffset = topBarScaffoldInnerPadding.calculateTopPadding(),
            ) {
                
                
                // Top inset is the bar padding plus 16.dp and bottom inset is the caller's bottom
                // padding plus 16.dp, e.g. a 64.dp bar gives 80.dp on top and a 56.dp bottom bar
                // gives 72.dp below.
                MarketsContent(
                    viewModel = viewModel,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(
                            top = topBarScaffoldInnerPadding.calculateTopPadding() + 16.dp,
                            bottom = contentPadding.calculateBottomPadding() + 16.dp,
                        ),
                )
            }
        })
}

/**
 * Sections are drawn top to bottom in call order, each centered horizontally, with top paddings of
 * 26, 20 and 30 dp as gaps between them.
 */
@Composable
private fun MarketsContent(
    viewModel: MarketsViewModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Index buttons get the theme margin and are capped at 504.dp wide, so on wide screens
        // they stay centered instead of stretching.
        MarketsIndexes(
            list = viewModel.indexButtons,
            modifier = Modifier
                .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                .widthIn(max = 504.dp),
        )

        StockGraphSectionView(
            section = viewModel.graphSection,
            modifier = Modifier.padding(top = 26.dp),
            horizontalPadding = NewsTheme.dimensions.horizontalMargin,
        )

        // Shows three columns from the tablet10InchesPortrait threshold up and one column from
        // 0.dp up.
        StockPropertiesSection(
            viewModel = viewModel.stockPropertiesSection,
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = NewsTheme.dimensions.horizontalMargin),
            columnCount = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to 3,
                0.dp to 1,
            ),
        )

        // At most two items from the tablet threshold and one below it; its padding is passed in
        // as values rather than as a modifier.
        MarketGenericSectionView(
            section = viewModel.tsxSectorSection,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            values = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin),
            maxItemsAmount = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to 2,
                0.dp to 1,
            ))

        // Commodities and currency share one call, so on wide screens they can sit side by side.
        MarketGenericSectionViews(
            listOf(
                viewModel.commoditiesDataSection,
                viewModel.currencyDataSection,
            ),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin),
        )

        MarketGenericSectionViews(
            listOf(
                viewModel.canadianStocksSection,
                viewModel.usStocksSection,
            ),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin),
        )
    }
}

/**
 * Each section also carries 30.dp of top padding, so the gap between rows is that plus
 * tabletRowSpacing.
 */
@Composable
internal fun MarketGenericSectionViews(
    sections: List<MarketGenericSection>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
) {
    // The columns value is taken from two pairs, tablet10InchesPortrait to 2 and 0.dp to 1, and it
    // picks which padding branch runs below.
    val columns = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to 2,
        0.dp to 1,
    )

    // With several columns the padding wraps the whole list; with one column each section gets it.
    MultiColumnList(
        items = sections,
        columnCount = columns,
        modifier = if (columns > 1) modifier.padding(contentPadding) else modifier,
        verticalArrangement = Arrangement.spacedBy(NewsTheme.dimensions.tabletRowSpacing),
    ) { section ->
        MarketGenericSectionView(
            section = section,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            values = if (columns == 1) contentPadding else PaddingValues(0.dp, 0.dp))
    }
}
