/*
 * Shows the local news screen, where a scaffold with a top app bar wraps a pull-to-refresh
 * container around a horizontal pager that has one page per entry in the view model's pages list.
 * Two coroutines keep the pager's current page and the view model's selected section index
 * matched. Each page places a breaking news banner over a feed and pads the feed down by the
 * banner's measured height. A single remembered ad container map is created at pager level and
 * shared by every page's feed.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.local

import com.evtara.media.ads.BMAdContainer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity

import com.evtara.media.news.android.ui.breakingnews.BreakingNews
import com.evtara.media.news.android.ui.feed.FeedSystemContentView
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.android.ui.shared.ScrollToTop
import com.evtara.media.news.viewmodel.local.LocalPageFeedCollectionContent
import com.evtara.media.news.viewmodel.local.LocalViewModel

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

@Composable
fun LocalView(
    model : LocalViewModel,
    modifier : Modifier = Modifier,
    padding: PaddingValues = PaddingValues()
) {

    // One top app bar state goes to both ScrollToTop and the scaffold, so both work on the same
    // bar.
    val topAppBarScrollState = rememberTopAppBarState()
    ScrollToTop(model, topAppBarScrollState)

    DefaultRootScaffold( model.topAppBarContent
        , showDivider = true
        , modifier = modifier
        , topAppBarState = topAppBarScrollState ) { contentPadding ->
        PullToRefreshContainer(model, contentPadding.calculateTopPadding(), modifier = Modifier.fillMaxWidth()) {
            // The scaffold's content padding supplies the top inset, and the caller's padding
            // supplies the bottom inset.
            localViewPager(model, contentPadding, padding)
        }
    }
}

@Composable
private fun localViewPager(
    model: LocalViewModel,
    contentPadding: PaddingValues,
    padding: PaddingValues
) {
    val pages = model.pages.collectAsState()

    val state = remember {
        // The page count is a lambda over the collected list, so it follows list changes without
        // rebuilding the state. The start page is read only once, because remember has no keys.
        PagerState(currentPage = model.selectedLocalSectionIndex.value, pageCount = { pages.value.size })
    }

    // Keeps the pager and the view model's selected section in sync in both directions
    LaunchedEffect(state, model) {
        launch {
            // drop(1) skips the first emitted page, so the starting page is not written back to
            // the view model.
            snapshotFlow { state.currentPage }
                .drop(1)
                .collect { page ->
                    model.setSelectedLocalSectionIndex(page)
                }
        }
        launch {
            model.selectedLocalSectionIndex.collect { index ->
                if(state.currentPage != index) {
                    // This check skips scrolling when the pager already shows the index, for
                    // example when the index change came from a swipe reported by the first
                    // coroutine.
                    state.scrollToPage(index)
                }
            }
        }
    }

    // This map is remembered outside the pager, so it lasts across page changes and every page's
    // feed gets the same instance.
    val scrollState: SnapshotStateMap<String, BMAdContainer?> = remember {
        mutableStateMapOf()
    }
    HorizontalPager(state = state) {
        // getOrNull covers an index past the end of the list, and such a page renders nothing.
        val pageItem = pages.value.getOrNull(it)
        if(pageItem != null) {
            // Each page gets its own scroll state, which is also registered with ScrollToTop.
            val contentScrollState = rememberScrollState()
            ScrollToTop(model, contentScrollState)
            feedWithBreakingNews(pageItem, contentScrollState, scrollState, Modifier.fillMaxSize(),
                PaddingValues(top = contentPadding.calculateTopPadding(), bottom = padding.calculateBottomPadding()))
        }
    }

}

@Composable
private fun feedWithBreakingNews(localPageFeedCollectionContent: LocalPageFeedCollectionContent,
                                contentScrollState: ScrollState,
                                 scrollState: MutableMap<String, BMAdContainer?>,
                                 modifier: Modifier =  Modifier,
                                 padding: PaddingValues = PaddingValues()
                                 ) {

    // Only the top padding is applied here; the bottom padding goes to the feed as content
    // padding.
    Box(
        modifier = modifier.padding(top = padding.calculateTopPadding()),
        contentAlignment = Alignment.TopStart
    ){

        // The value starts at zero, so the feed has no top offset until the banner is first laid
        // out. For example, a 120 px banner at density 2 gives 60.dp.
        val breakingNewsHeight = remember { mutableIntStateOf(0) }

        // The feed is pushed down by the measured height of the breaking news banner drawn above it
        FeedSystemContentView(localPageFeedCollectionContent.feed,
            contentScrollState,
            scrollState,
            modifier,
            PaddingValues(top = with(LocalDensity.current) { breakingNewsHeight.intValue.toDp() }, bottom = padding.calculateBottomPadding())
        )

        // The banner is drawn after the feed in the Box, so it sits on top of the feed's top edge.
        BreakingNews(localPageFeedCollectionContent.breakingNewsMessage, modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                // The height is in pixels. Writing it causes recomposition, which updates the
                // feed's top padding.
                breakingNewsHeight.intValue = it.size.height
            }
        )
    }
}
