/*
 * Holds the fixed string values that analytics code reports as page types, plus one delimiter for
 * screen names.
 */
package com.evtara.media.news.analytics

object AnalyticsConst {
    const val PAGE_TYPE_ARTICLE = "article"
    const val PAGE_TYPE_ARTICLE_PREVIEW = "preview_article"
    /**
     * Mixes a hyphen and an underscore in the value, so copy it exactly when matching.
     */
    const val PAGE_TYPE_ARTICLE_FULLSCREEN = "full-screen_article"
    const val PAGE_TYPE_COLLECTION = "collection"
    const val PAGE_TYPE_DEBUG = "debug"
    const val PAGE_TYPE_GALLERY = "gallery"
    const val PAGE_TYPE_ONBOARDING = "onboarding"
    const val PAGE_TYPE_SETTINGS = "settings"
    const val PAGE_TYPE_SHOW = "show"
    const val PAGE_TYPE_STOCK = "stock"
    /**
     * Unlike the other values, this one contains a space.
     */
    const val PAGE_TYPE_USER_MANAGEMENT = "user management"
    const val PAGE_TYPE_VIDEO = "video"
    const val PAGE_TYPE_WEATHER = "weather"
    const val PAGE_TYPE_WEBVIEW = "webview"
    const val PAGE_TYPE_DIALOG = "dialog"
    const val PAGE_TYPE_CUSTOMIZE = "customize"
    const val PAGE_TYPE_SEARCH = "search"
    const val PAGE_TYPE_TAB = "landingpage"

    /**
     * A colon placed between screen name parts.
     */
    const val SCREEN_NAME_PART_DELIMITER = ":"
}
