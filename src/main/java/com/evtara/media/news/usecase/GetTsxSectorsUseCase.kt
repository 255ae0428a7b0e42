/*
 * Exposes the sector list as a flow of data states, with a refresh that returns a Result.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetTsxSectorsUseCase {
    val sectors: Flow<DataState<List<TsxSectionViewData>, Throwable>>
    suspend fun refresh(): Result<Unit>
}
