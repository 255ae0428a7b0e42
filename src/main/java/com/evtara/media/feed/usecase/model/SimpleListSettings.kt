/*
 * Display settings for simple list items: the image ratio is required; image, headline and date
 * default on, and overline, description and byline default off.
 */
package com.evtara.media.feed.usecase.model

data class SimpleListSettings(
    override val imageRatio: FeedImageAspectRatio,
    override val showImage: Boolean = true,
    override val showHeadline: Boolean = true,
    override val showDate: Boolean = true,
    override val showOverline: Boolean = false,
    override val showDescription: Boolean = false,
    override val showByline: Boolean = false,
) : FeedSettings
