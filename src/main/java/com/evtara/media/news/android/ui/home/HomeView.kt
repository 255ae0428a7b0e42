/*
 * Builds the home screen: a collapsible top bar scaffold wraps a pull-to-refresh container, and
 * inside it the content feed scrolls beneath a breaking-news banner drawn over its top edge.
 * HomeView creates the scroll and top bar states once and passes them down through TopBarContent,
 * BreakingNewsBoxContent and FeedSection. The banner writes its measured height into state that
 * the feed adds to its top padding, so the feed's first item starts below the banner.
 */
package com.evtara.media.news.android.ui.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import com.evtara.media.ads.BMAdContainer
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.evtara.media.news.android.ui.breakingnews.BreakingNews
import com.evtara.media.news.android.ui.feed.FeedSystemContentView
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.shared.CollapsableTopBarRootScaffold
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.android.ui.shared.ScrollToTop
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.home.HomeViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeView(
    model: HomeViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // Both states are created here so that ScrollToTop, the scaffold and the feed all work on the
    // same instances.
    val scrollState = rememberScrollState()
    val topBarState = rememberTopAppBarState()

    ScrollToTop(model, topBarState, scrollState)

    CollapsableTopBarRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        topBarState
    ) { scaffoldPadding ->
        TopBarContent(model, contentPadding, scrollState, scaffoldPadding)
    }
}

/**
 * Renders one preview per PreviewState from StatePreviewProvider, each with a view model built by
 * the preview factory.
 */
@DevicePreviews
@Composable
fun HomeViewPreview(@PreviewParameter(StatePreviewProvider::class) state: PreviewState) =
    NewsThemePreview { viewModelFactory ->
        HomeView(viewModelFactory.home(state))
    }

@Composable
private fun TopBarContent(
    model: HomeViewModel,
    contentPadding: PaddingValues,
    scrollState: ScrollState,
    scaffoldPadding: PaddingValues
) {
    // The indicator is offset by the scaffold's top padding, the same value that pushes the banner
    // and the feed down.
    PullToRefreshContainer(
        model,
        indicatorOffset = scaffoldPadding.calculateTopPadding(),
        modifier = Modifier.fillMaxWidth()
    ) {
        BreakingNewsBoxContent(scaffoldPadding, contentPadding, model, scrollState)
    }
}

@Composable
private fun FeedSection(
    model: HomeViewModel,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues
) {
    // Remembered, so the map and its entries keyed by String survive recomposition of this section
    // while it stays in composition.
    val videoStates = remember { mutableStateMapOf<String, BMAdContainer?>() }

    FeedSystemContentView(
        model.contents,
        scrollState,
        videoStates,
        modifier,
        pagedPaddings = contentPadding
    )
}

@Composable
private fun BoxScope.BreakingNewsBoxContent(
    scaffoldPadding: PaddingValues,
    contentPadding: PaddingValues,
    model: HomeViewModel,
    scrollState: ScrollState
) {
    // Pixel height of the banner, 0 until its first layout, so at first the feed is padded only by
    // the scaffold.
    var breakingNewsHeight by remember { mutableIntStateOf(0) }

    // The top padding is the scaffold top plus the banner height in dp. For example, 120 px at
    // density 2.0 adds 60 dp. Only the bottom padding comes from the caller, and the side paddings
    // are zero.
    FeedSection(
        model,
        scrollState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            top = scaffoldPadding.calculateTopPadding() +
                    with(LocalDensity.current) { breakingNewsHeight.toDp() },
            bottom = contentPadding.calculateBottomPadding()
        )
    )

    // The rendering of the Breaking News view on top of the feed ensures that it will always be
    // the presented item on top of the feed
    BreakingNews(
        flow = model.breakingNewsMessage,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = scaffoldPadding.calculateTopPadding())
            .onGloballyPositioned { info -> breakingNewsHeight = info.size.height }
    )
}
