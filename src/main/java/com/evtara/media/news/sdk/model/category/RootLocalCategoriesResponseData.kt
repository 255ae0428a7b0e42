/*
 * Models one local entry, pairing the NewsCategories and VideoCategories JSON objects, each
 * decoded as CategoriesData.
 */
package com.evtara.media.news.sdk.model.category

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RootLocalCategoriesResponseData(
    @SerialName("NewsCategories")
    val news: CategoriesData,
    @SerialName("VideoCategories")
    val video: CategoriesData
)
