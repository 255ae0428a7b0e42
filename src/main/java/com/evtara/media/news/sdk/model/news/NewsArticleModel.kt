/*
 * Holds one news article decoded from JSON with kotlinx.serialization, mapping the feed's
 * capitalized keys onto camel-case properties through @SerialName. Decoding fails with a
 * missing-field error if any of the six properties without a default is absent: the three
 * timestamps, contentId, url and moreFrom. Every other constructor property defaults to null, so
 * an absent key decodes cleanly. pageUrl, ampUrl and isOpened are mutable, so they can be set
 * after decoding.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsArticleModel(
    @SerialName("DateTime")
    val dateTime: String,
    @SerialName("CreatedDate")
    val createdDate: String,
    @SerialName("ModifiedDate")
    val modifiedDate: String,
    @SerialName("ContentID")
    val contentId: String,
    @SerialName("Url")
    val url: String,
    @SerialName("Headline")
    val headline: String? = null,
    @SerialName("CreditLine")
    val creditLine: String? = null,
    @SerialName("Teaser")
    val teaser: String? = null,
    @SerialName("Body")
    val body: String? = null,
    @SerialName("Categories")
    val categories: List<Int>? = null,
    @SerialName("CategoryNames")
    val categoryNames: List<String>? = null,
    @SerialName("AxisVideoID")
    val axisVideoId: List<Int>? = null,
    @SerialName("AxisVideoCaption")
    val axisVideoCaption: List<String>? = null,
    @SerialName("AxisVideoThumbnailSmall")
    val axisVideoThumbnailSmall: List<String>? = null,
    @SerialName("AxisVideoThumbnailMedium")
    val axisVideoThumbnailMedium: List<String>? = null,
    @SerialName("AxisVideoThumbnailLarge")
    val axisVideoThumbnailLarge: List<String>? = null,
    @SerialName("AxisVideoCount")
    val axisVideoCount: Int? = null,
    @SerialName("ImageUrl")
    val imageUrl: String? = null,
    @SerialName("PageURL")
    var pageUrl: String? = null,
    @SerialName("Keywords")
    val keywords: String? = null,
    @SerialName("VersionID")
    val versionId: Int? = null,
    @SerialName("GalleryID")
    val galleryId: Int? = null,
    val gallery: List<NewsGallery>? = null,
    @SerialName("SponsoredCategories")
    val sponsoredCategories: String? = null,
    @SerialName("SponsoredCategoryNames")
    val sponsoredCategoryName: String? = null,
    @SerialName("Type")
    val type: String? = null,
    @SerialName("AxisId")
    val axisId: String? = null,
    @SerialName("Byline")
    val byLine: String? = null,
    val itemType: NewsItemType? = null,
    val section: String? = null,
    val topStory: String? = null,
    var ampUrl: String? = null,
    val moreFrom: Boolean
) {
    // Serialized, but kept out of equals/hashCode/copy/toString
    var isOpened: Boolean = false
}
