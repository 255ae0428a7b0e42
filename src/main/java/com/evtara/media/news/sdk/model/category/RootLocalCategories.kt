/*
 * Decodes JSON whose ResponseData key holds a list of local category entries.
 */
package com.evtara.media.news.sdk.model.category

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RootLocalCategories(
    @SerialName("ResponseData")
    val responseData: List<RootLocalCategoriesResponseData>
)
