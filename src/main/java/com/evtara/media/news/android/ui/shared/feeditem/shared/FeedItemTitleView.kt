/*
 * Shows the feed item's title through LoadingTextView, which also receives the content's loading
 * flag. The layout type supplies the text style, alignment and title line limit, and the item
 * style supplies the font color.
 */
package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent

@Composable
fun FeedItemTitleView(
    content: ArticleVideoFeedContent,
    type: FeedItemLayoutType,
    style: FeedItemStyle,
    isExpanded: Boolean,
    modifier: Modifier = Modifier
) {
    // For example, with titleLineLimit 3, maxLines is 1 when collapsed and 3 when expanded. With
    // no limit, maxLines stays 1 and maxLinesLimitedTextValue becomes Int.MAX_VALUE.
    LoadingTextView(
        content.title,
        content.isLoading,
        modifier = modifier,
        style = type.titleStyle,
        fontColor = style.fontColor(),
        textAlign = type.textAlign,
        overflow = TextOverflow.Ellipsis,
        // A single line unless expanded and the layout defines a line limit
        maxLines = type.titleLineLimit?.let { lineLimit ->
            if (isExpanded) lineLimit else null
        } ?: 1,
        maxLinesLimitedTextValue = type.titleLineLimit ?: Int.MAX_VALUE
    )
}
