/*
 * Holds the state of an image gallery: displayable images built from the feed images, the current
 * position starting at 0, and a position counter derived from it. The index changes through
 * updateIndex, or through the tap handler, which receives the mutable flow itself.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.feed.model.FeedResizableImage
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.dralanor.pilot.components.PilotResizableRemoteImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class GalleryContent(
    val id: String,
    val uniqueId: String,
    private val feedImages: List<Image>,
    private val onTapHandler: (MutableStateFlow<Int>) -> Unit,
    private val onClose: () -> Unit,
    private val coroutineScope: CoroutineScope,
) {
    data class Image(
        val content: FeedResizableImage,
        val id: String,
        val uniqueId: String,
        val caption: String?,
    )

    val images: List<PilotResizableRemoteImage> = feedImages.map { image ->
        PilotResizableRemoteImage(
            onRequestUrl = { _, height ->
                image.content.imageUrl(null, height)
            },
            placeHolderImageResource = NewsImageResource.IMAGE_PLACEHOLDER,
        )
    }
    private val mutableIndex = MutableStateFlow(value = 0)

    val currentIndex: StateFlow<Int> = mutableIndex
    /**
     * With index 2 and five images, this yields "3/5".
     */
    val counterLabel: StateFlow<String> = currentIndex.mapToStateFlowLazily(coroutineScope) {
        "${it + 1}/${feedImages.size}"
    }

    val uniqueIds: List<String> = feedImages.map { it.uniqueId }

    fun onTap() {
        // Passes the writable flow so the handler can read or set the position directly.
        onTapHandler(mutableIndex)
    }

    fun updateIndex(index: Int) {
        mutableIndex.value = index
    }
}
