/*
 * Holds one category decoded from JSON, plus a URL string derived once at construction.
 */
package com.evtara.media.news.sdk.model.category

import com.evtara.media.news.sdk.extension.replace
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryModel(
    @SerialName("Title")
    val title: String,
    @SerialName("ContentID")
    val contentId: Int = 0,
    @SerialName("FriendlyName")
    val friendlyName: CategoryFriendlyName? = null,
    val isWebView: Boolean = false,
    val isDefault: Boolean = false,
    val inMyFeed: Boolean = false,
    val inNews: Boolean = false
) {
    /**
     * Uses the friendly name's URL after the replacements below, falling back to the title when no
     * friendly name or URL is present.
     */
    val cleanUrl: String = friendlyName?.url?.replace(URL_REPLACEMENT) ?: title

    companion object {
        private val URL_REPLACEMENT = mapOf("+" to " ", "%3a" to ":")
    }
}
