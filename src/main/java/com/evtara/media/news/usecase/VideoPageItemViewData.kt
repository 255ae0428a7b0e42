/*
 * Closed set of row kinds on a video page, so a `when` over them can be exhaustive.
 */
package com.evtara.media.news.usecase

sealed interface VideoPageItemViewData {
    data class SectionTitle(val title: String) : VideoPageItemViewData

    data class Video(
        val content: ContentFeedItemViewData.Video,
        val sectionTitle: String,
        val sectionId: String,
    ) : VideoPageItemViewData

    /**
     * Holds several videos under one section title and id, where Video holds just one.
     */
    data class HorizontalVideos(
        val videos: List<ContentFeedItemViewData.Video>,
        val sectionTitle: String,
        val sectionId: String,
    ) : VideoPageItemViewData

    data object LoadingVideo : VideoPageItemViewData
}
