/*
 * Holds the category list deserialized from the JSON "Items" array.
 */
package com.evtara.media.news.sdk.model.category

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoriesData(
    @SerialName("Items")
    val categories: List<CategoryModel>
)
