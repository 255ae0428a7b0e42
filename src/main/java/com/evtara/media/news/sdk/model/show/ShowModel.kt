/*
 * Holds one show record decoded by kotlinx.serialization, mapping the input's PascalCase keys onto
 * Kotlin properties and nesting ShowsImageModel for the image and poster objects and
 * ShowCategoryModel for the news category.
 */
package com.evtara.media.news.sdk.model.show

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the input decodes to null
 * instead of failing; Personalities, Shows and ShowNames are single strings, not lists.
 */
@Serializable
public data class ShowModel(
    @SerialName("Personalities")
    val personalities: String? = null,
    @SerialName("ContentID")
    val contentId: String? = null,
    @SerialName("Title")
    val title: String? = null,
    @SerialName("Description")
    val description: String? = null,
    @SerialName("PageURL")
    val pageURL: String? = null,
    @SerialName("AxisMediaIc")
    val axisMediaId: String? = null,
    @SerialName("Image")
    val image: ShowsImageModel? = null,
    @SerialName("ShowPoster")
    val showPoster: ShowsImageModel? = null,
    @SerialName("ProfileImage")
    val profileImage: String? = null,
    @SerialName("BlogListingImage")
    val blogListingImage: String? = null,
    @SerialName("BlogRollImage")
    val blogRollImage: String? = null,
    @SerialName("Shows")
    val shows: String? = null,
    @SerialName("ShowNames")
    val showNames: String? = null,
    @SerialName("TwitterFeed")
    val twitterFeed: String? = null,
    @SerialName("ShowOnPersonalityPage")
    val showOnPersonalityPage: Boolean? = null,
    @SerialName("EpisodeURL")
    val episodeURL: String? = null,
    @SerialName("NewsCategory")
    val newsCategory: ShowCategoryModel? = null,
)
