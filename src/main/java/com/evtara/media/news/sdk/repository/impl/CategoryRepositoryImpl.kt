/*
 * Loads video, news and local categories from the news master service. Each method returns a cold
 * flow that makes its service call every time it is collected, then passes through mapToDataState
 * and is wrapped as a VMDFlow.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.http.NewsMasterServiceApi
import com.evtara.media.news.sdk.model.category.CategoryModel
import com.evtara.media.news.sdk.model.category.LocalCategoryModel
import com.evtara.media.news.sdk.repository.CategoryRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import kotlinx.coroutines.flow.flow

class CategoryRepositoryImpl(
    private val newsMasterServiceApi: NewsMasterServiceApi
) : CategoryRepository {

    override fun fetchVideoCategories(): VMDFlow<DataState<List<CategoryModel>, Throwable>> = flow {
        emit(newsMasterServiceApi.fetchVideoCategories().data.categories)
    }.mapToDataState().wrap()

    override fun fetchNewsCategories(
        includeTopStories: Boolean,
        includePhotoGalleries: Boolean,
        feedName: String
    ): VMDFlow<DataState<List<CategoryModel>, Throwable>> = flow {
        // The three arguments are passed to the service unchanged, and only data.categories of the
        // response is emitted.
        emit(newsMasterServiceApi.fetchNewsCategories(includeTopStories, includePhotoGalleries, feedName).data.categories)
    }.mapToDataState().wrap()


    override fun fetchLocalCategories(city: String): VMDFlow<DataState<LocalCategoryModel, Throwable>> = flow {
        val localCategoryServiceModel =  newsMasterServiceApi.fetchLocalCategories(city)

        // responseData may hold several entries, and the news and video category lists from all of
        // them are concatenated in order; an empty responseData yields two empty lists.
        val localNewsCategoryModels = localCategoryServiceModel.responseData.flatMap { it.news.categories }
        val localVideoCategoryModels = localCategoryServiceModel.responseData.flatMap { it.video.categories }

        emit(LocalCategoryModel(localNewsCategoryModels, localVideoCategoryModels))
    }.mapToDataState().wrap()

}
