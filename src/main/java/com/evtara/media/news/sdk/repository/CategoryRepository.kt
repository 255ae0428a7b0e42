/*
 * Contract for loading news feed categories, a city's local categories and video categories. Each
 * call returns a VMDFlow of DataState that holds either the result or a Throwable.
 */
package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.model.category.CategoryModel
import com.evtara.media.news.sdk.model.category.LocalCategoryModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface CategoryRepository {
    /**
     * The two flags control whether top stories and photo galleries are included in the categories
     * for feedName.
     */
    fun fetchNewsCategories(
        includeTopStories: Boolean,
        includePhotoGalleries: Boolean,
        feedName: String
    ): VMDFlow<DataState<List<CategoryModel>, Throwable>>

    fun fetchLocalCategories(city: String): VMDFlow<DataState<LocalCategoryModel, Throwable>>

    fun fetchVideoCategories(): VMDFlow<DataState<List<CategoryModel>, Throwable>>
}
