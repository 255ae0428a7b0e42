/*
 * Builds the watch screen as a collapsible-top-bar scaffold around a pull-to-refresh container
 * that hosts the feed of a WatchViewModel. WatchView creates one scroll state and one top-app-bar
 * state. The scroll state goes to ScrollToTop and down the chain to FeedSystemContentView, and the
 * top-app-bar state goes to ScrollToTop and the scaffold, so each pair works on one shared object.
 * Padding flows inward: the scaffold's inner padding sets the top, and the caller's contentPadding
 * sets only the bottom.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.watch

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.evtara.media.news.android.ui.feed.FeedSystemContentView
import com.evtara.media.news.android.ui.shared.CollapsableTopBarRootScaffold
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.android.ui.shared.ScrollToTop
import com.evtara.media.news.viewmodel.watch.WatchViewModel

@Composable
fun WatchView(
    model: WatchViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Both states are created here, above the scaffold, so that ScrollToTop and the nested content
    // get the same instances instead of separate ones.
    val scrollState = rememberScrollState()
    val topAppBarState = rememberTopAppBarState()

    ScrollToTop(model, topAppBarState, scrollState)

    CollapsableTopBarRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        topAppBarState,
    ) { values ->
        watchPullToRefreshContent(model, scrollState, contentPadding = contentPadding, scaffoldPadding = values)
    }
}


@Composable
fun WatchContent(
    model: WatchViewModel,
    scrollBehavior: ScrollState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
) {
    // The map is remembered at this call site. It keeps its entries across recompositions but
    // starts empty again whenever WatchContent leaves and re-enters composition.
    FeedSystemContentView(
        model.contents,
        scrollBehavior,
        remember { mutableStateMapOf() },
        modifier,
        contentPadding,
    )
}


@Composable
private fun watchPullToRefreshContent(
    model: WatchViewModel,
    scrollBehavior: ScrollState,
    contentPadding: PaddingValues,
    scaffoldPadding: PaddingValues
) {
    // The pull-to-refresh container needs only the top inset. The full scaffold padding is still
    // passed down to the page content.
    val contentTopPadding = scaffoldPadding.calculateTopPadding()
    PullToRefreshContainer(model, contentTopPadding, Modifier.fillMaxWidth()) {
        watchPageContent(
            model,
            scrollBehavior,
            scaffoldPadding,
            contentPadding
        )
    }
}

@Composable
private fun watchPageContent(
    model: WatchViewModel,
    scrollBehavior: ScrollState,
    scaffoldPadding: PaddingValues,
    contentPadding: PaddingValues
) {
    // Example: a scaffold top of 64.dp and a caller bottom of 80.dp give the feed
    // PaddingValues(top = 64.dp, bottom = 80.dp). The caller's top and the start and end sides of
    // both inputs are dropped.
    val contentTopPadding = scaffoldPadding.calculateTopPadding()
    val contentBottomPadding = contentPadding.calculateBottomPadding()
    WatchContent(
        model = model,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = contentTopPadding, bottom = contentBottomPadding),
        scrollBehavior = scrollBehavior
    )
}
