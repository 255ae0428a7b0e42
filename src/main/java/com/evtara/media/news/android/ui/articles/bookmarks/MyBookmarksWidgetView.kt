/*
 * Renders a bookmarks widget in Compose by collecting the widget's content state and choosing a
 * view for each value. A Data value shows a heading button above a horizontally scrolling row of
 * bookmarked items, while an Empty value shows an empty-state view. The caller's padding values
 * inset both the title row and the empty view, and the row receives them as content padding
 * instead.
 */
package com.evtara.media.news.android.ui.articles.bookmarks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.viewmodel.article.bookmarks.widget.MyBookmarksWidget
import com.evtara.media.news.viewmodel.article.bookmarks.widget.MyBookmarksWidgetContent
import com.dralanor.pilot.components.ui.PilotButton

/**
 * The modifier applies to the crossfade container, while each branch fills the width on its own.
 */
@Composable
fun MyBookmarksWidgetView(
    widget: MyBookmarksWidget,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    // Each new value from widget.content triggers recomposition, and the current value is passed
    // to the lambda, which picks a view by subtype.
    NewsStateCrossfade(
        widget.content.collectAsState().value,
        modifier = modifier,
    ) { content ->
        when (content) {
            is MyBookmarksWidgetContent.Data -> MyBookmarksWidgetDataView(
                data = content,
                modifier = Modifier.fillMaxWidth(),
                values = values,
            )

            is MyBookmarksWidgetContent.Empty -> EmptyBookmarksContentView(
                content = content.empty,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(values),
            )
        }
    }
}

/**
 * The heading semantics let screen readers jump to this title as a heading.
 */
@Composable
private fun titleRow(
    data: MyBookmarksWidgetContent.Data,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        PilotButton(
            data.title,
            modifier = Modifier.semantics { heading() },
            content = myBookmarksTitleLambda,
        )
    }
}

/**
 * Shows the title above the item row; with no items, the row is simply empty.
 */
@Composable
private fun MyBookmarksWidgetDataView(
    data: MyBookmarksWidgetContent.Data,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is padded with the same values the row uses as content padding, so the title
        // lines up with the first item.
        titleRow(data, modifier = Modifier
            .fillMaxWidth()
            .padding(values))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = values,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keys must be unique, since LazyRow rejects duplicate keys. Keying by id keeps each
            // item's state and lets animateItem animate moves when bookmarks are added or removed.
            items(items = data.bookmarkList,
                key = { it.id }) { feedContent ->
                ArticleVideoFeedContentView(
                    content = feedContent,
                    type = FeedItemLayoutType.smallVertical,
                    style = FeedItemStyle.NORMAL,
                    modifier = Modifier.width(216.dp).animateItem(),
                )
            }
        }
    }
}
