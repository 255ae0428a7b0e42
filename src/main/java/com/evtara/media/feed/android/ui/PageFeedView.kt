package com.evtara.media.feed.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.internal.util.PullToRefreshContainer
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.PageFeedViewModel

/**
 * Top-level page feed view. Wraps [PageFeedContentView] in a [PullToRefreshContainer] so users can
 * trigger a refresh.
 *
 * @param viewModel the page feed view model; supplies the feed content and serves as the
 *   refreshable of the [PullToRefreshContainer].
 * @param modifier optional [Modifier] applied to the underlying [PullToRefreshContainer].
 * @param contentPadding padding around the scrollable content; its top padding is also passed to
 *   the [PullToRefreshContainer].
 */
@Composable
fun PageFeedView(
    viewModel: PageFeedViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
) {
    // Remembered here, outside the refresh container's content lambda, so the scroll position
    // persists while that content recomposes.
    val scrollState = rememberScrollState()
    // Ad containers keyed by String, kept across recompositions. As a state map, its changes
    // recompose readers of it.
    val adViewMap = remember { mutableStateMapOf<String, BMAdContainer>() }

    // No mapper is needed here because the view model itself is passed as the refreshable. Refresh
    // therefore acts directly on it.
    PullToRefreshContainer(viewModel, contentPadding.calculateTopPadding(), modifier) {
        PageFeedContentView(
            stateFlow = viewModel.content,
            mapView = adViewMap,
            modifier = Modifier
                .fillMaxSize()
                .background(FeedTheme.colors.primaryBackground),
            contentPadding,
            scrollState = scrollState,
        )
    }
}
