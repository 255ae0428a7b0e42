package com.evtara.media.feed.resource

import com.dralanor.pilot.components.PilotImageResource

/**
 * The feed's own images; FeedImageResourceProvider gives each its drawable.
 */
enum class FeedImageResource : PilotImageResource {
    ARTICLE_IMAGE_PLACEHOLDER,
    ARTICLE_IMAGE_PLACEHOLDER_SMALL,
    PLAY_ICON,
    LOCK_ICON,
    AUDIO_ICON,
    LIVE_ICON,
    FEED_ERROR_ICON,
    RIGHT_CHEVRON,
    BOOKMARK_ICON,
    BOOKMARK_FILLED_ICON,
}
