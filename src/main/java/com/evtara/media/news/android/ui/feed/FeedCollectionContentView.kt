/*
 * Shows a feed collection as either its item list or an error view, crossfading when the state
 * changes. The flow overload collects the StateFlow and delegates to the snapshot overload, so
 * callers can pass either one. Both branches drive the same ScrollState supplied by the caller.
 */
package com.evtara.media.news.android.ui.feed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.viewmodel.feed.FeedCollectionContent
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FeedCollectionContentView(
    viewModel: StateFlow<FeedCollectionContent>,
    scroll: ScrollState,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // collectAsState starts from the flow's current value and recomposes on each later emission,
    // without pausing by lifecycle.
    val content = viewModel.collectAsState().value
    FeedCollectionContentView(
        content = content,
        scroll = scroll,
        adContainers = adContainers,
        modifier = modifier,
        contentPadding = contentPadding
    )
}

@Composable
fun FeedCollectionContentView(
    content: FeedCollectionContent,
    scroll: ScrollState,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The caller's modifier goes to the crossfade container. Each branch builds its own fill-size,
    // vertically scrolling Modifier.
    NewsStateCrossfade(targetState = content, modifier = modifier) { state ->
        when (state) {
            is FeedCollectionContent.Data -> {
                FeedContentView(
                    items = state.items,
                    adContainers = adContainers,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scroll),
                    contentPadding = contentPadding
                )
            }
            is FeedCollectionContent.Error -> {
                // Here the padding is applied in the modifier chain after verticalScroll, so it
                // lies inside the scrolled content.
                NewsErrorView(
                    content = state.error,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scroll)
                        .padding(contentPadding)
                )
            }
        }
    }
}
