/*
 * Maps a use-case article to its view model, using the display date's string form as the time
 * label.
 */
package com.evtara.media.feed.viewmodel.paging

import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.viewmodel.FeedCollectionItemViewModel

internal fun FeedCollectionItem.Article.toViewModel() = FeedCollectionItemViewModel(
    id = id,
    title = title,
    image = image,
    timeAgo = displayDate.toString()
)
