/*
 * Builds the stock detail screen from one StockPageViewModel, which feeds the lifecycle wrapper,
 * the top app bar, pull-to-refresh and every content section. StockPageView sets up this frame and
 * passes the scaffold's inner padding down to StockPageContent. StockPageContent stacks the graph,
 * properties, related videos and company info sections in a single vertically scrolling column.
 * Each section receives its own property of the view model. Horizontal margins come from theme
 * dimensions and are applied per section, not on the column.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.stocks.page

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.markets.graph.StockGraphSectionView
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.android.ui.stocks.page.companyinfo.StockPageCompanyInfoView
import com.evtara.media.news.android.ui.stocks.properties.StockPropertiesSection
import com.evtara.media.news.viewmodel.stock.page.StockPageViewModel
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun StockPageView(
    stockPageViewModel: StockPageViewModel,
    modifier: Modifier = Modifier
) {
    // The whole screen, scaffold included, is composed as the content of PilotLifecycleView, with
    // the view model passed as its lifecycle-aware object.
    PilotLifecycleView(pilotLifecycleAware = stockPageViewModel) {
        val topAppBarState = rememberTopAppBarState()
        // Inside the scaffold, pull-to-refresh uses the view model as its refreshable and offsets
        // its indicator by the scaffold's top padding, the same inset the content starts from.
        DefaultRootScaffold(
            stockPageViewModel.topAppBarContent,
            false,
            modifier,
            topAppBarState
        ) { contentPadding ->
            PullToRefreshContainer(
                refreshable = stockPageViewModel,
                indicatorOffset = contentPadding.calculateTopPadding()
            ) {
                // The content adds 8dp below the scaffold's top padding and 16dp above its bottom
                // padding. Because padding comes after verticalScroll, this space sits inside the
                // scrolled content rather than shrinking the viewport.
                StockPageContent(
                    stockPageViewModel = stockPageViewModel,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(
                            top = contentPadding.calculateTopPadding() + 8.dp,
                            bottom = contentPadding.calculateBottomPadding() + 16.dp
                        )
                )
            }
        }
    }
}

/**
 * Sections are laid out top to bottom in a fixed order. The column adds no insets of its own,
 * since scrolling and outer padding come from the caller's modifier.
 */
@Composable
private fun StockPageContent(
    stockPageViewModel: StockPageViewModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The graph keeps full width and receives the theme margin as a parameter instead of
        // modifier padding.
        StockGraphSectionView(
            section = stockPageViewModel.graphSection,
            modifier = Modifier.fillMaxWidth(),
            horizontalPadding = NewsTheme.dimensions.horizontalMargin
        )

        // columnCount maps width thresholds to counts through valueWithWidthThresholds:
        // tablet10InchesPortrait to 2, 0dp to 1. The 20dp top gap is applied before the horizontal
        // margin.
        StockPropertiesSection(
            viewModel = stockPageViewModel.stockPropertiesSection,
            columnCount = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to 2,
                0.dp to 1
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
        )

        // Margins go in as a parameter rather than modifier padding, so the row itself stays full
        // width.
        StockPageRelatedVideosSection(
            stockPageRelatedVideosSectionModel = stockPageViewModel.relatedVideosSection,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            margins = PaddingValues(
                horizontal = NewsTheme.dimensions.horizontalMargin
            )
        )

        // Only a 20dp top gap is applied here; no horizontal margin is passed to this section.
        StockPageCompanyInfoView(
            flow = stockPageViewModel.companySection,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
        )
    }
}
