/*
 * Describes a favorite category with its feed, news and webview flags and an optional url,
 * serializable as JSON; identity rests on category type and title alone.
 */
package com.evtara.media.news.sdk.model.favorites

import kotlinx.serialization.Serializable

@Serializable
data class CategoryFavorite(
    val categoryType: CategoryType,
    val title: String,
    val isDefault: Boolean,
    val inMyFeed: Boolean,
    val inNews: Boolean,
    val isWebview: Boolean,
    val url: String? = null,
): Favorite {

    override val name: String = title

    // Two favorites are the same when category type and title match; the flags and url are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CategoryFavorite::class.java) return false
        other as CategoryFavorite
        if (categoryType != other.categoryType) return false
        if (title != other.title) return false
        return true
    }

    /**
     * Hashes the same two fields equals compares, so favorites that are equal share a hash code in
     * sets and maps.
     */
    override fun hashCode(): Int {
        var result = categoryType.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
