package com.evtara.media.feed.factories.extension

import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.feed.usecase.FeedCollectionItem

/**
 * Copies every field by name.
 */
val FeedCollectionItem.Video.asVideoData: FeedVideoData
    get() = FeedVideoData(
        axisId = axisId,
        title = title,
        subtitle = subtitle,
        description = description,
        sectionId = sectionId,
        shareUrl = shareUrl,
        isLive = isLive
    )
