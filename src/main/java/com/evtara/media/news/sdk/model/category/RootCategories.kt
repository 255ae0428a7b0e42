/*
 * Decodes a JSON object whose ResponseData key holds one CategoriesData payload.
 */
package com.evtara.media.news.sdk.model.category

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RootCategories(
    @SerialName("ResponseData")
    val data: CategoriesData
)
