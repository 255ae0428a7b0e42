/*
 * Feed story settings that must set every display flag explicitly, plus whether a bottom border is
 * drawn.
 */
package com.evtara.media.feed.usecase.model

data class StorySettings(
    override val imageRatio: FeedImageAspectRatio,
    override val showOverline: Boolean,
    override val showDescription: Boolean,
    override val showHeadline: Boolean,
    override val showDate: Boolean,
    override val showByline: Boolean,
    override val showImage: Boolean,
    val showBottomBorder: Boolean,
) : FeedSettings
