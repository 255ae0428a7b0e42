/*
 * Loads a page layout by uri. fetchPageLayout streams data states over time, while refresh
 * suspends and returns one result whose error side is a Throwable subtype.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutResponse
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface ArcxpPageLayoutRepository {
    fun fetchPageLayout(uri: String): Flow<DataState<ArcxpPageLayoutResponse, Throwable>>
    suspend fun refresh(uri: String): ArcxpResult<ArcxpPageLayoutResponse, out Throwable>
}
