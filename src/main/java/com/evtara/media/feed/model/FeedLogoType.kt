package com.evtara.media.feed.model

/**
 * Which logo a feed shows: the usual one, or the one drawn for dark backgrounds.
 */
enum class FeedLogoType {
    REGULAR,
    HIGH_CONTRAST,
}
