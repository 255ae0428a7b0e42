/*
 * Holds everything one feed entry for an article or video needs to display and react to taps. The
 * only derived value is a separator flow, built on demand from the entry's own fields and
 * coroutine scope.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.evtara.media.news.viewmodel.player.PlayerContent
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Being a data class, equality also compares the tap lambda and scope, which compare by reference.
 */
data class ArticleVideoFeedContent(
    val id: String,
    val remoteImage: PilotResizableRemoteImage,
    val title: String,
    val description: String?,
    val section: String?,
    val playerContent: PlayerContent?,
    val playIcon: PilotLocalImageContent?,
    val status: ArticleVideoFeedStatus?,
    val statusIndicator: VideoStatusIndicator?,
    val accessibilityInfo: PilotAccessibilityInfo?,
    val bookmarkButton: PilotButton<PilotLocalImageContent>?,
    val timeAgo: NewsTimeAgo?,
    val isLoading: Boolean,
    val style: ArticleVideoFeedContentStyle,
    val styleOptions: ArticleVideoFeedContentStyleOptions,
    val tapAction: () -> Unit,
    val coroutineScope: CoroutineScope,
    val gallery: GalleryContent? = null,
) {

    // Separator shown between the section and the time ago, only once the time ago is available
    val sectionTimeAgoSeparator: StateFlow<String?>
        get() = if (section != null && timeAgo != null && isLoading.not()) {
            // The getter runs again on every read, building a fresh mapping each time; a null
            // loading text gives no separator, while any non-null value gives "|".
            timeAgo.timeAgo.mapToStateFlowLazily(coroutineScope) { loadingText: LoadingText? ->
                loadingText?.let { "|" }
            }
        } else {
            // A missing section or time ago, or a loading state, always yields a fixed null, so no
            // separator shows.
            stateFlowOf(null)
        }
}
