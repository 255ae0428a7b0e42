/*
 * Declares which parts of a feed item to show, and the image aspect ratio to use.
 */
package com.evtara.media.feed.usecase.model

sealed interface FeedSettings {
    val showImage: Boolean
    val showOverline: Boolean
    val showHeadline: Boolean
    val showByline: Boolean
    val showDate: Boolean
    val showDescription: Boolean
    val imageRatio: FeedImageAspectRatio
}
