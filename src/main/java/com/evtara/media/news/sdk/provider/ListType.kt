package com.evtara.media.news.sdk.provider

/**
 * Represents the different types of lists.
 * Each type has an associated string value that identifies it.
 */
enum class ListType(val type: String) {
    VIDEO("video"),
    SECTION("section"),
    /**
     * The identifier is "notifications", not the lowercase form of the constant name.
     */
    LOCAL_NOTIFICATION("notifications"),
    WEATHER("weather"),
    STOCK("stock"),
    ARTICLE("article")
}
