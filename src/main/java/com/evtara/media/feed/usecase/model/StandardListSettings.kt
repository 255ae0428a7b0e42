/*
 * Feed list settings in which aspect ratio, overline, description and date are required, while
 * headline and image default to shown and byline to hidden.
 */
package com.evtara.media.feed.usecase.model

data class StandardListSettings(
    override val imageRatio: FeedImageAspectRatio,
    override val showOverline: Boolean,
    override val showDescription: Boolean,
    override val showDate: Boolean,
    override val showHeadline: Boolean = true,
    override val showByline: Boolean = false,
    override val showImage: Boolean = true,
) : FeedSettings
