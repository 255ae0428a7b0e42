/*
 * Serializable enum of three categories, each carrying a fixed string label.
 */
package com.evtara.media.news.sdk.model.favorites

import kotlinx.serialization.Serializable

@Serializable
enum class CategoryType(val type: String) {
    NEWS("News"),
    VIDEO("Video"),
    GALLERY("Gallery")
}
