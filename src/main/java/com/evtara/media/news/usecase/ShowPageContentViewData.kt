/*
 * Defines the kinds of row a show page can hold. Because the interface is sealed, a when over it
 * can cover every kind, and each video or article row repeats its section's title and id.
 */
package com.evtara.media.news.usecase

sealed interface ShowPageContentViewData {
    data class Header(
        val title: String,
        val subheadline: String?,
        val description: String?,
        val latestEpisodeVideo: ShowPageEpisodeContent?
    ) : ShowPageContentViewData

    data class SectionTitle(val title: String) : ShowPageContentViewData

    data class Video(
        val video: ContentFeedItemViewData.Video,
        val sectionTitle: String,
        val sectionId: String
    ) : ShowPageContentViewData

    data class Article(
        val article: ContentFeedItemViewData.Article,
        val sectionTitle: String,
        val sectionId: String
    ) : ShowPageContentViewData

    /**
     * Puts several videos from one section into a single row.
     */
    data class HorizontalVideos(
        val videos: List<ContentFeedItemViewData.Video>,
        val sectionTitle: String,
        val sectionId: String
    ) : ShowPageContentViewData
}
