/*
 * Models video page state as either an error or data with a fixed header and an observable item
 * list.
 */
package com.evtara.media.news.viewmodel.videopage

import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import kotlinx.coroutines.flow.StateFlow

sealed interface VideoPageContent {

    data class Error(
        val content: NewsErrorContent,
    ) : VideoPageContent

    data class Data(
        val header: VideoPageHeader,
        val items: StateFlow<List<VideoPageItem>>,
        internal val videoData: VideoPageNavigationData.VideoData? = null
    ) : VideoPageContent
}
