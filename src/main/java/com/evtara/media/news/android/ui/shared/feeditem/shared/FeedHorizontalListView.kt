/*
 * Renders a horizontally scrolling row of article-video items, each at the theme's secondary video
 * width. First it measures every title at that width with one shared text measurer and takes the
 * largest line count. For SmallVertical and Carousel types, when that count is below the type's
 * title line limit, it passes the count into a copy of the type. The row then hands this same type
 * to every item.
 */
package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent

@Composable
fun FeedHorizontalListView(
    list: List<ArticleVideoFeedContent>,
    type: FeedItemLayoutType,
    style: FeedItemStyle,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The measurer's cache size follows the list size but is kept between 0 and 20.
    val textMeasurer =
        rememberTextMeasurer(list.size.coerceIn(0, 20))
    val width = NewsTheme.dimensions.secondaryVideoWidth
    // The dp width is turned into whole pixels so titles are measured at the width each item is
    // drawn at.
    val maxLines =
        list.getMaxLines(type, textMeasurer, LocalDensity.current.run { width.toPx() }.toInt())

    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(list) { content ->
            ArticleVideoFeedContentView(
                content,
                type.getUpdatedLayoutType(maxLines = maxLines),
                style,
                Modifier.width(width),
                true,
            )
        }
    }
}

@Composable
fun List<ArticleVideoFeedContent>.getMaxLines(
    type: FeedItemLayoutType,
    textMeasurer: TextMeasurer,
    widthPx: Int,
): Int {
    // Example: titles measuring 1, 3 and 2 lines give 3. An empty list falls back to the type's
    // title line limit, or to 2 if it has none.
    return maxOfOrNull { item ->
        textMeasurer.measure(
            text = item.title,
            style = type.titleStyle,
            constraints = Constraints(maxWidth = widthPx),
        ).lineCount
    } ?: (type.titleLineLimit?.toInt() ?: 2)
}

@Composable
fun FeedItemLayoutType.getUpdatedLayoutType(maxLines: Int): FeedItemLayoutType {
    return titleLineLimit?.let {
        when {
            // Example: a limit of 3 and maxLines of 2 copy the type with 2. A maxLines of 3 or
            // more, a null limit, or any other type returns this unchanged.
            maxLines < it.toInt() -> {
                when (this) {
                    is FeedItemLayoutType.SmallVertical -> copy(maxLines)
                    is FeedItemLayoutType.Carousel -> copy(maxLines)
                    else -> this
                }
            }
            else -> this
        }
    } ?: this
}
