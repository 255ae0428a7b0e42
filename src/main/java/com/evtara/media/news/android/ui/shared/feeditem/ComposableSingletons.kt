/*
 * Defines a preview lambda, run with a PreviewsFactory receiver, that draws
 * ArticleVideoFeedContentView. It uses sample content from FeedContentPreview.video(false), the
 * Horizontal layout type and the NORMAL style.
 */
package com.evtara.media.news.android.ui.shared.feeditem

import androidx.compose.runtime.Composable
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.viewmodel.feed.FeedContentPreview
import com.evtara.media.news.viewmodel.preview.PreviewsFactory

internal val articleVideoFeedContentPreview: @Composable PreviewsFactory.() -> Unit = {
    ArticleVideoFeedContentView(
        FeedContentPreview.video(false).content,
        FeedItemLayoutType.Horizontal,
        FeedItemStyle.NORMAL,
    )
}
