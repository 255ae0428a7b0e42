/*
 * Shows an HTML block's content in a full-width web view.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.feed.android.ui.FeedWebView
import com.evtara.media.feed.viewmodel.content.FeedHtmlBlockContent

@Composable
fun FeedHtmlBlockContentView(
    content: FeedHtmlBlockContent,
    modifier: Modifier = Modifier,
    hasBottomDivider: Boolean = false
) {
   // Only the block's content string is handed to FeedWebView, with fillMaxWidth appended after
   // the caller's modifier.
   FeedWebView(content = content.content, modifier = modifier.fillMaxWidth())
}
