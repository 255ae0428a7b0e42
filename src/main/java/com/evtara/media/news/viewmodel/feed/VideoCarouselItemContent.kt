/*
 * Pairs a video feed entry with a title for one carousel item.
 */
package com.evtara.media.news.viewmodel.feed

data class VideoCarouselItemContent(
    val video: ArticleVideoFeedContent,
    val title: String,
)
