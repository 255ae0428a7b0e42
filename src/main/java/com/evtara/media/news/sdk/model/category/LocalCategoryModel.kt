/*
 * Bundles separate news and video category lists into one value.
 */
package com.evtara.media.news.sdk.model.category

data class LocalCategoryModel(
    val news: List<CategoryModel>,
    val videos: List<CategoryModel>
)
