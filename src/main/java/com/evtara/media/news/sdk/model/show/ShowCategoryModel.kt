/*
 * Describes one show category, decoded by kotlinx.serialization from capitalized JSON keys.
 */
package com.evtara.media.news.sdk.model.show

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any key may be absent.
 */
@Serializable
data class ShowCategoryModel(
    @SerialName("Title")
    val title: String? = null,

    @SerialName("ContentID")
    val contentId: Int? = null,

    @SerialName("FriendlyName")
    val friendlyName: ShowsFriendlyName? = null,

    @SerialName("AxisGenreID")
    val axisGenreId: String? = null,

    @SerialName("Image")
    val image: String? = null
)
