/*
 * Observes and refreshes show data for a collection id; both calls take an optional size that
 * defaults to null.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetShowDataFromCapiCollectionUseCase {
    fun showData(collectionId: String, size: Int? = null): Flow<DataState<ShowViewData, Throwable>>
    suspend fun refreshShowData(collectionId: String, size: Int? = null)
}
