/*
 * Contract that maps typed article tags to a category title with optional regular and
 * high-contrast images, or to null.
 */
package com.evtara.media.articles.bootstrap

interface AcCategoryResolver {
    data class Tag(val type: String, val id: String, val name: String?)
    data class Image(val regularImageUrl: String, val highContrastImageUrl: String)
    data class TitleImage(val title: String, val image: Image?)
    fun resolveCategory(tags: List<Tag>): TitleImage?
}
