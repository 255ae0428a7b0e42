/*
 * Opens an article's details through the feed factory, fetching the item's position only when the
 * call runs.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.usecase.ContentFeedItemViewData

private suspend fun FeedContentFactory.loadContentItem(
    subjectDescription: ContentFeedItemViewData.Article,
    descriptionSource: String,
    feedItemType: AnalyticsReceiver.ShelfType,
    sport: String,
    positionInSection: suspend () -> Int,
    caller: Int,
    userDataSwitchInitial: NewsBrand,
) {
    // The suspend positionInSection() is awaited while the arguments are built. Note that sport is
    // passed before feedItemType, which is not the order of the parameters.
    openArticleDetails(
        subjectDescription, descriptionSource, sport, feedItemType, positionInSection(),
        caller, userDataSwitchInitial
    )
}
