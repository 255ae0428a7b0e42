/*
 * Renders feed page items in a lazy vertical grid whose column count, item layout and row spacing
 * are chosen from the screen width. Each item is keyed by its id and spans either a whole row or
 * one column, based on its fullWidth flag. The same flag decides whether an article/video item
 * uses the width-dependent layout or stays LargeVertical.
 */
package com.evtara.media.news.android.ui.feed.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.viewmodel.feed.page.FeedPageItemContent
import com.dralanor.compose.utils.valueWithWidthThresholds

import unnamed.UnreachableBranch

@Composable
fun FeedPageItemContentList(
    items: List<FeedPageItemContent>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Columns, layout and spacing switch at the 10-inch tablet portrait width
    val columns = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to 3,
        0.dp to 1
    )
    val itemLayoutType: FeedItemLayoutType = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to FeedItemLayoutType.Horizontal,
        0.dp to FeedItemLayoutType.LargeVertical
    )
    val itemVerticalSpacing = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to 32.dp,
        0.dp to 24.dp
    )
    // The horizontal gap stays at 16.dp at every width; only the vertical spacing follows the
    // width threshold.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(itemVerticalSpacing),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) addFeedItems@{
        // Keys come from item ids, so ids must be unique within the list, since the lazy grid does
        // not accept duplicate keys; stable keys also let animateItem animate moved items.
        items(
            count = items.size,
            key = { getContentKey(items[it]) },
            span = { getContentSpan(columns, items[it]) }
        ) { itemIndex ->
            val feedItem = items[itemIndex]
            // Only full-width items follow itemLayoutType; all other items render LargeVertical at
            // any width.
            when (feedItem) {
                is FeedPageItemContent.ArticleVideo -> ArticleVideoFeedContentView(
                    content = feedItem.content,
                    type = if (feedItem.fullWidth) itemLayoutType else FeedItemLayoutType.LargeVertical,
                    style = FeedItemStyle.NORMAL,
                    modifier = Modifier
                        .fillMaxWidth()
                        .animateItem(),
                )

                else -> UnreachableBranch.unreachableBranch()
            }
        }
    }
}

private fun getContentKey(content: FeedPageItemContent): String =
    content.id

/**
 * The columns value must be the same count given to GridCells.Fixed, so that a full-width span
 * covers exactly one row.
 */
private fun LazyGridItemSpanScope.getContentSpan(
    columns: Int,
    content: FeedPageItemContent
): GridItemSpan =
    GridItemSpan(
        when {
            // With 3 columns, a full-width item spans 3 cells and fills its row, while other items
            // take 1 cell each; with 1 column, both cases span 1.
            content.fullWidth -> columns
            else -> 1
        }
    )
