/*
 * Shows a feed item's description, if it has one, through LoadingTextView. It takes the colour
 * from the style and the text style and alignment from the layout type. The expanded flag only
 * changes how many lines of height are reserved.
 */
package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent

@Composable
fun FeedItemDescriptionView(
    content: ArticleVideoFeedContent,
    type: FeedItemLayoutType,
    style: FeedItemStyle,
    isExpanded: Boolean,
    modifier: Modifier = Modifier
) {
    // With no description nothing is drawn, not even a loading placeholder.
    content.description?.also { description ->
        val isLoading = content.isLoading
        // Expanded reserves the full height, so with descriptionMaxLines = 3 even one short line
        // takes three lines of space. Collapsed reserves one line but can still grow to three.
        val minLines = if (isExpanded) {
            content.styleOptions.descriptionMaxLines
        } else {
            1
        }

        LoadingTextView(
            text = description,
            modifier = modifier,
            isLoading = isLoading,
            color = style.fontColor(),
            style = type.descriptionStyle,
            overflow = TextOverflow.Ellipsis,
            minLines = minLines,
            maxLines = content.styleOptions.descriptionMaxLines,
            textAlign = type.textAlign
        )
    }
}
