/*
 * Bundles display data for one show section of a feed: a required main video, a possibly empty
 * list of secondary videos, an optional article, optional headings and auto-play settings.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.AutoPlayConfiguration

data class FeedShowViewData(
    val showSectionId: String,
    val title: String,
    val mainVideo: ContentFeedItemViewData.Video,
    val secondaryVideosTopTitle: String?,
    val secondaryVideos: List<ContentFeedItemViewData.Video>,
    val articleTopTitle: String?,
    val article: ContentFeedItemViewData.Article?,
    val autoPlay: AutoPlayConfiguration
)
