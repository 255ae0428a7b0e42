/*
 * Builds one sample article and one sample video feed item for previews, filled with fixed text,
 * the same remote image, and unread, unbookmarked flags; only the id argument and the video's
 * title length vary between calls.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.feed.model.FeedSourceResizableImage
import com.evtara.media.feed.usecase.FeedCollectionItemStatus
import com.evtara.media.news.usecase.ContentFeedItemViewData
import kotlin.time.Clock

/**
 * Builders for sample feed items. displayDate is taken from Clock.System.now(), so items built
 * at different moments carry different dates.
 */
object UseCasePreviewHelper {
    /**
     * The argument becomes the only entry of articleIds, while the item's own id is the literal
     * "id", so articles built from different arguments still share one id; status is BREAKING.
     */
    fun buildContentFeedItemArticle(id: String) =
        ContentFeedItemViewData.Article(
            id = "id",
            articleIds = listOf(id),
            related = emptyList(),
            title = "Jordan Miller\u2019s Market Outlook",
            description = "description",
            image = FeedSourceResizableImage("https://picsum.photos/1000/1000"),
            displayDate = Clock.System.now(),
            category = "Investing",
            isRead = false,
            isBookmarked = false,
            status = FeedCollectionItemStatus.BREAKING,
        )

    /**
     * Here the argument is the item id itself; shortTitle set to true swaps the full title for a
     * one-word one, and status is left null.
     */
    fun buildContentFeedItemVideo(id: String, shortTitle: Boolean = false) =
        ContentFeedItemViewData.Video(
            id = id,
            title = if (shortTitle) "Jordan" else "Jordan Miller\u2019s Market Outlook",
            subtitle = null,
            description = "",
            thumbnailImage = FeedSourceResizableImage("https://picsum.photos/1000/1000"),
            displayDate = Clock.System.now(),
            sectionId = "categoryId",
            sectionName = "Investing",
            duration = "4:22",
            axisId = 1,
            isRead = false,
            isLive = false,
            shareUrl = "www.google.ca",
            isLocked = false,
            entitlements = emptyList<String>(),
            status = null,
        )
}
