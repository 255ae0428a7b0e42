/*
 * Serializable trending item whose fields are all optional, with a display form of the section
 * name computed on construction.
 */
package com.evtara.media.news.sdk.model.trending

import com.evtara.media.news.sdk.extension.capitalize
import kotlinx.serialization.Serializable

@Serializable
data class TrendingModel(
    val itemId: String? = null,
    val itemType: TrendingType? = null,
    val modelVersion: Int? = null,
    var thumbnail: String? = null,
    val title: String? = null,
    val lastModifiedDateTime: String? = null,
    val canonicalUrl: String? = null,
    val ampUrl: String? = null,
    val sectionName: String? = null,
    val site: String? = null,
    val nbViews: String? = null,
) {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and a copy starts false.
     */
    var isOpened: Boolean = false
    /**
     * Computed once from sectionName, with null becoming empty, so "top-stories" gives "top
     * stories" before capitalize.
     */
    val sanitizedSectionName : String = (sectionName ?: "").replace("-", " ").capitalize()
}
