/*
 * Extends CategoryRepository with three category fetches. Each one returns a VMDFlow of DataState
 * typed over List<CategoryModel> and Throwable.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.model.category.CategoryModel
import com.evtara.media.news.sdk.repository.CategoryRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface CategoryUseCase : CategoryRepository {
    /**
     * All three fetches share this return type, so callers can handle the news, onboarding and
     * feed results the same way.
     */
    fun fetchNewsCategories(): VMDFlow<DataState<List<CategoryModel>, Throwable>>

    fun fetchOnboardingCategories(): VMDFlow<DataState<List<CategoryModel>, Throwable>>

    fun fetchMyFeedCategories(): VMDFlow<DataState<List<CategoryModel>, Throwable>>
}
