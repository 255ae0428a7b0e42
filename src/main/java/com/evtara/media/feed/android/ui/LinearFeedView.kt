/*
 * Shows a paged linear feed inside a pull-to-refresh container and works out how many grid columns
 * fit the screen. LinearFeedView turns the paging items into the refreshable that drives the
 * container, then hands the items, view model and a shared ad map to LinearFeedContentView.
 */
package com.evtara.media.feed.android.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.internal.linearfeed.LinearFeedContentView
import com.evtara.media.feed.android.ui.internal.util.PullToRefreshContainer
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.FeedRefreshable
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.evtara.media.utils.ui.getScreenWidthDp

/**
 * Renders a linear feed from [LazyPagingItems].
 * Builds a [FeedRefreshable] via [viewModelMapper] and delegates drawing to [LinearFeedContentView]
 * inside a pull-to-refresh container.
 */
@SuppressLint("ComposableLambdaParameterNaming")
@Composable
fun LinearFeedView(
    viewModel: LinearFeedViewModel,
    items: LazyPagingItems<LinearFeedComponentContent>,
    viewModelMapper: (LazyPagingItems<*>) -> FeedRefreshable,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    pagingConfig: (@Composable () -> Unit)? = null,
) {
    // Keyed on the items instance, so the mapper runs again only when a different LazyPagingItems
    // object arrives.
    val model = remember(items) { viewModelMapper(items) }
    // Not keyed, so ad containers stored by string key outlive recompositions and changes of
    // items.
    val adViewMap = remember { mutableStateMapOf<String, BMAdContainer>() }

    PullToRefreshContainer(model, contentPadding.calculateTopPadding(), modifier) {
        LinearFeedContentView(
            items,
            viewModel,
            adViewMap,
            Modifier
                .fillMaxSize()
                .background(FeedTheme.colors.primaryBackground),
            contentPadding,
            pagingConfig
        )
    }
}

/**
 * Returns the largest n with n*minSize + (n-1)*spacing <= width - 2*margin; e.g. width 360, margin
 * 16, spacing 8, min 100 gives (360-32+8)/108 ≈ 3.11, truncated to 3; narrow screens still get 1.
 */
@Composable
fun rememberLinearFeedSpan(): Int {
    val screenWidthDp = getScreenWidthDp()
    val horizontalMargin: Float = FeedTheme.dimensions.horizontalMargin.value
    val cellHorizontalSpacing: Float = FeedTheme.dimensions.cellHorizontalSpacing.value
    val linearGridMinSize: Float = FeedTheme.dimensions.linearGridMinSize.value
    // Recomputed only when the screen width or one of the theme dimensions changes.
    return remember(screenWidthDp, horizontalMargin, cellHorizontalSpacing, linearGridMinSize) {
        ((screenWidthDp - 2f * horizontalMargin + cellHorizontalSpacing) /
            (linearGridMinSize + cellHorizontalSpacing))
            .toInt()
            .coerceAtLeast(1)
    }
}
