/*
 * Renders a tabbed market section by collecting its content state and crossfading between an error
 * view and a horizontal pager that holds one stock list page per tab. The pager and the content's
 * selected tab index stay in sync both ways: a settled swipe writes the page back as the selected
 * index, and each new index animates the pager to that page.
 */
package com.evtara.media.news.android.ui.markets.genericsection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.extensions.preventAccessibilityFocusBetweenPages
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.stocks.list.LazyStockListContentView
import com.evtara.media.news.android.ui.stocks.list.StockListContentView
import com.evtara.media.news.viewmodel.markets.genericsection.MarketGenericSectionContent
import com.evtara.media.news.viewmodel.markets.genericsection.MarketGenericSectionTabsContent
import kotlinx.coroutines.launch

@Composable
fun MarketGenericSectionTabsContentView(
    content: MarketGenericSectionTabsContent,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    useLazyList: Boolean = false,
    columnCount: Int = 1,
) {
    // Recomposes whenever the content flow emits, and the when below handles the Data and Error
    // states.
    val sectionContent by content.content.collectAsState()
    NewsStateCrossfade(
        sectionContent,
        modifier = modifier,
        labelPrefix = "TabsContentCrossfade",
    ) { contentState ->
        when (contentState) {
            is MarketGenericSectionContent.Data -> {
                MarketGenericSectionTabsDataView(
                    content,
                    contentState,
                    Modifier.fillMaxSize(),
                    useLazyList,
                    contentPadding,
                    columnCount,
                )
            }

            is MarketGenericSectionContent.Error -> {
                // The error view gets the same content padding as the lists, so it sits within the
                // same insets as the data.
                NewsErrorView(contentState.error, Modifier.fillMaxSize().padding(contentPadding))
            }
        }
    }
}

@Composable
private fun MarketGenericSectionTabsDataView(
    tabsContent: MarketGenericSectionTabsContent,
    data: MarketGenericSectionContent.Data,
    modifier: Modifier = Modifier,
    useLazyList: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(),
    columnCount: Int = 1,
) {
    val selectedTabIndex by tabsContent.selectedTabIndex.collectAsState()
    // The page count follows data.tabs.size, while the initial page only takes effect on first
    // composition, so later index changes reach the pager through the second effect.
    val pagerState = rememberPagerState(initialPage = selectedTabIndex) { data.tabs.size }

    // Report the settled page back to the content once scrolling has reached its target
    LaunchedEffect(pagerState) {
        // Reporting only when currentPage equals targetPage skips pages passed mid-animation, so
        // in a scroll from 0 to 3, pages 1 and 2 are never written back.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (pagerState.currentPage == pagerState.targetPage) {
                tabsContent.setSelectedTabIndex(page)
            }
        }
    }

    // Scroll the pager whenever the selected tab changes
    LaunchedEffect(tabsContent) {
        // Each index starts its own child coroutine, so a running animation does not stop the
        // collector from receiving the next index.
        tabsContent.selectedTabIndex.collect { index ->
            launch {
                pagerState.animateScrollToPage(index)
            }
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.preventAccessibilityFocusBetweenPages(),
    ) { page ->
        if (useLazyList) {
            // The lazy path takes the padding as a named argument and does not receive
            // columnCount.
            LazyStockListContentView(
                data.tabs[page],
                Modifier.fillMaxWidth(),
                values = contentPadding,
            )
        } else {
            // Only this non-lazy path passes columnCount.
            StockListContentView(
                data.tabs[page],
                Modifier.fillMaxWidth(),
                contentPadding,
                columnCount,
                false,
            )
        }
    }
}
