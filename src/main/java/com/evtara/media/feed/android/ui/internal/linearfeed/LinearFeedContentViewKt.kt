/*
 * Shows a paged linear feed as an adaptive lazy vertical grid. LinearFeedContentView builds
 * padding, spacing and columns from FeedTheme and hands item building to buildGridItems.
 * buildGridItems reads the paging load states and picks what to show: an error block, shimmering
 * placeholders, real content rows and a pagination footer. ContentItem maps each
 * LinearFeedComponentContent case to its view and passes the ad container map through for ad
 * entries.
 */
package com.evtara.media.feed.android.ui.internal.linearfeed

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedAdContentView
import com.evtara.media.feed.android.ui.internal.pagefeed.PageFeedErrorView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * Content padding adds the theme margins to the caller's innerPadding on each side. Start and end
 * are resolved against the current layout direction, so in right-to-left layouts the caller's
 * start inset still lands on the leading edge.
 */
@SuppressLint("ComposableLambdaParameterNaming")
@Composable
internal fun LinearFeedContentView(
    items: LazyPagingItems<LinearFeedComponentContent>,
    model: LinearFeedViewModel,
    adProperties: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    innerPadding: PaddingValues = PaddingValues(),
    header: (@Composable () -> Unit)? = null,
) {
    // The refresh state is read once per composition, and buildGridItems uses it to pick every
    // branch, so all rows agree on a single state.
    val refreshState = items.loadState.refresh
    // A single shimmer instance, bounded by the view, is shared by every placeholder cell through
    // the modifier passed to ContentItem.
    val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.View)
    // Adaptive fits as many columns as have at least the minimum width. For example, a 160dp
    // minimum in 400dp of space with no spacing gives two 200dp columns.
    val columns = GridCells.Adaptive(
        minSize = FeedTheme.dimensions.linearGridMinSize,
    )
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        contentPadding =
        PaddingValues(
            start = innerPadding.calculateStartPadding(LocalLayoutDirection.current) +
                FeedTheme.dimensions.horizontalMargin,
            top = innerPadding.calculateTopPadding() + FeedTheme.dimensions.verticalMargin,
            end = innerPadding.calculateEndPadding(LocalLayoutDirection.current) +
                FeedTheme.dimensions.horizontalMargin,
            bottom = innerPadding.calculateBottomPadding() + FeedTheme.dimensions.verticalMargin,
        ),
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalArrangement = Arrangement.spacedBy(
            FeedTheme.dimensions.cellHorizontalSpacing,
        ),
    ) {
        buildGridItems(
            header = header,
            refreshState = refreshState,
            items = items,
            model = model,
            adProperties = adProperties,
            shimmerInstance = shimmerInstance,
        )
    }
}

/**
 * Items are emitted in this order: an optional header, then either the error block or
 * placeholders, content rows and the footer.
 */
private fun LazyGridScope.buildGridItems(
    header: (@Composable () -> Unit)?,
    refreshState: LoadState,
    items: LazyPagingItems<LinearFeedComponentContent>,
    model: LinearFeedViewModel,
    adProperties: Map<String, BMAdContainer>,
    shimmerInstance: Shimmer,
) {
    // The header spans the full row and keeps the fixed key "header", so it holds its place across
    // refreshes. It also shows above the error view.
    header?.let {
        item(
            key = "header",
            span = { GridItemSpan(maxLineSpan) },
        ) {
            header()
        }
    }

    when {
        // A failed refresh replaces every row below the header, even when the pager still holds
        // items from before.
        refreshState is LoadState.Error -> {
            item(
                key = "error",
                span = { GridItemSpan(maxLineSpan) },
            ) {
                PageFeedErrorView(
                    content = model.getErrorContent(refreshState.error) {
                        items.retry()
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        else -> {
            // Placeholders appear only during a refresh that has no items yet. A refresh over
            // cached items shows those items instead, and the content block below is still emitted
            // with a count of zero.
            if (refreshState is LoadState.Loading && items.itemCount == 0) {
                val loadingComponents = model.loadingComponents
                items(
                    count = loadingComponents.size,
                    key = { index -> loadingComponents[index].id },
                    span = { index ->
                        val item = loadingComponents[index]
                        if (item.shouldSpanFullWidth) {
                            // Placeholders follow the same span rule as real content, so the
                            // skeleton matches the final layout.
                            GridItemSpan(maxLineSpan)
                        } else {
                            GridItemSpan(1)
                        }
                    },
                    contentType = { index ->
                        loadingComponents[index].contentType
                    },
                ) { index ->
                    ContentItem(
                        content = loadingComponents[index],
                        adProperties = adProperties,
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .shimmer(shimmerInstance),
                    )
                }
            }

            // Content items
            items(
                count = items.itemCount,
                key = items.itemKey { content -> content.id },
                span = { index ->
                    items.peek(index)?.let { content ->
                        if (content.shouldSpanFullWidth) {
                            // Span lookup uses peek, which reads an item without triggering a page
                            // load the way items[index] can. A slot that isn't loaded yet gets one
                            // cell, and it may widen once its data arrives.
                            GridItemSpan(maxLineSpan)
                        } else {
                            GridItemSpan(1)
                        }
                    } ?: GridItemSpan(1)
                },
                contentType = items.itemContentType { content -> content.contentType },
            ) { index ->
                items[index]?.let { content ->
                    ContentItem(
                        content = content,
                        adProperties = adProperties,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }

            // Footer loading indicator for pagination
            if (refreshState is LoadState.NotLoading &&
                (
                    items.loadState.append == LoadState.Loading ||
                        items.loadState.append == LoadState.NotLoading(endOfPaginationReached = false)
                    )
            ) {
                // The footer shows only after a refresh has finished, while an append is loading
                // or more pages remain. NotLoading is compared by value, so an append that has
                // reached the end or failed shows no footer.
                item(
                    span = { GridItemSpan(maxLineSpan) },
                ) {
                    // The 24dp padding applies on all sides around the centred spinner inside the
                    // full-width footer row.
                    LoadingIndicator(
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                    )
                }
            }
        }
    }
}

/**
 * Loading and Content both render LinearFeedItemView. Any shimmer comes only from the modifier the
 * caller passes in, so the same view acts as both skeleton and real row.
 */
@Composable
private fun ContentItem(
    content: LinearFeedComponentContent,
    adProperties: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
) {
    when (content) {
        is LinearFeedComponentContent.Loading -> {
            LinearFeedItemView(
                content = content.item,
                modifier = modifier,
            )
        }

        is LinearFeedComponentContent.Content -> {
            LinearFeedItemView(
                content = content.item,
                modifier = modifier,
            )
        }

        is LinearFeedComponentContent.Empty -> {
            // Empty content reuses the error view to show its message inside the grid instead of
            // replacing it.
            PageFeedErrorView(
                content = content.content,
                modifier = modifier,
            )
        }

        is LinearFeedComponentContent.AdContent -> {
            // The ad view gets the whole container map plus the item id as its content key, and
            // the matching happens inside FeedAdContentView.
            FeedAdContentView(
                banner = content.ad.advertisement,
                contentKey = content.id,
                containers = adProperties,
                modifier = modifier,
            )
        }
    }
}

/**
 * Centres a progress spinner in the primary theme colour within whatever size the modifier gives.
 * The pagination footer here uses it at full width with padding.
 */
@Composable
internal fun LoadingIndicator(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = FeedTheme.colors.primary,
        )
    }
}
