/*
 * Wraps string translation keys in a data class that implements KWordKey, so feed code can pass
 * typed keys instead of raw strings. The companion holds one preset instance for each feed
 * message, and valueOf builds an instance for any other key string. Because this is a data class,
 * two instances with the same key string are equal. A key made by valueOf therefore matches the
 * preset with that string.
 */
package com.evtara.media.feed.localization

import com.dralanor.trikot.kword.KWordKey

data class FeedKWordTranslation(override val translationKey: String) : KWordKey {
    /**
     * name returns the same string as translationKey, giving enum-like access to the key.
     */
    val name: String get() = translationKey

    companion object {
        /**
         * valueOf accepts any string without checking it against the presets;
         * valueOf("feed_empty_title") returns an instance equal to FEED_EMPTY_TITLE.
         */
        fun valueOf(translationKey: String): KWordKey = FeedKWordTranslation(translationKey)

        val FEED_ERROR_NOT_FOUND = FeedKWordTranslation("feed_error_not_found")
        val FEED_ERROR_INTERNET = FeedKWordTranslation("feed_error_internet")
        val FEED_ERROR_UNKNOWN = FeedKWordTranslation("feed_error_unknown")
        val FEED_ERROR_GENERIC_TITLE = FeedKWordTranslation("feed_error_generic_title")
        val FEED_LOADING_ERROR_GENERIC_TITLE = FeedKWordTranslation("feed_loading_error_generic_title")
        val FEED_LOADING_ERROR_GENERIC_MESSAGE = FeedKWordTranslation("feed_loading_error_generic_message")
        val FEED_EMPTY_TITLE = FeedKWordTranslation("feed_empty_title")
        val FEED_EMPTY_MESSAGE = FeedKWordTranslation("feed_empty_message")
        val FEED_RETRY_BUTTON = FeedKWordTranslation("feed_retry_button")
        val FEED_ADVERTISEMENT_LABEL = FeedKWordTranslation("feed_advertisement_label")
        /**
         * Key for screen-reader text, kept separate from the visible advertisement label above.
         */
        val FEED_ADVERTISEMENT_ACCESSIBILITY_LABEL = FeedKWordTranslation("feed_advertisement_accessibility_label")
        val FEED_ERROR_PAGE_FEED_MESSAGE = FeedKWordTranslation("feed_error_page_feed_message")
        val FEED_PROMO_IMAGE_LIVE_LABEL = FeedKWordTranslation("feed_promo_image_live_label")
        val FEED_ACCESSIBILITY_OPEN_ARTICLE = FeedKWordTranslation("feed_accessibility_open_article")
        val FEED_ACCESSIBILITY_OPEN_VIDEO = FeedKWordTranslation("feed_accessibility_open_video")
        val FEED_ACCESSIBILITY_OPEN_SPONSOR = FeedKWordTranslation("feed_accessibility_open_sponsor")
        val FEED_ACCESSIBILITY_VIDEO_BLOCKED = FeedKWordTranslation("feed_accessibility_video_blocked")
        val FEED_ACCESSIBILITY_VIDEO_PREFIX = FeedKWordTranslation("feed_accessibility_video_prefix")
        val FEED_ACCESSIBILITY_VIDEO_DURATION = FeedKWordTranslation("feed_accessibility_video_duration")
        val FEED_ACCESSIBILITY_PUBLISHED = FeedKWordTranslation("feed_accessibility_published")
        val FEED_ACCESSIBILITY_BY = FeedKWordTranslation("feed_accessibility_by")
    }
}
