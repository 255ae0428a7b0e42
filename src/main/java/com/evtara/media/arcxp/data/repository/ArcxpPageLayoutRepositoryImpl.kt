/*
 * Serves page layouts for a URI through a cached flow data source, building a fresh request per
 * call that is keyed by the URI, fetches from the web API and carries a one-minute expiry.
 * fetchPageLayout streams cached-or-fetched states, while refresh forces a cache refresh and
 * suspends until a settled state arrives. Both unwrap the stored value before handing states on.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.ArcxpPageLayoutDataSource
import com.evtara.media.arcxp.data.extensions.asArcxpResult
import com.evtara.media.arcxp.data.http.ArcxpWebPageApi
import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import org.koin.core.annotation.Single

@Single
class ArcxpPageLayoutRepositoryImpl(
    private val api: ArcxpWebPageApi,
    private val dataSource: ArcxpPageLayoutDataSource
) : ArcxpPageLayoutRepository {

    companion object {
        /**
         * One minute converted to 60000 milliseconds, the request's expiry.
         */
        private val cacheExpiryMillis = 1.minutes.inWholeMilliseconds
    }

    /**
     * The URI is both the request key and the fetch argument; the fetch lambda is handed to the
     * request, not called here.
     */
    private fun createRequest(
        uri: String,
        requestType: FlowDataSourceRequest.Type
    ) = ExpiringExecutableFlowDataSourceRequest(
        uri,
        cacheExpiryMillis,
        requestType
    ) { api.fetchLayout(uri) }

    /**
     * No pending filter here, so collectors also receive pending states.
     */
    override fun fetchPageLayout(uri: String): Flow<DataState<ArcxpPageLayoutResponse, Throwable>> {
        return dataSource
            .read(createRequest(uri, FlowDataSourceRequest.Type.USE_CACHE))
            .mapValue { it.value }
    }

    override suspend fun refresh(uri: String): ArcxpResult<ArcxpPageLayoutResponse, Throwable> {
        return dataSource
            .read(createRequest(uri, FlowDataSourceRequest.Type.REFRESH_CACHE))
            // Wait for the refreshed value instead of resolving on the pending state
            .filter { it.isPending().not() }
            .mapValue { it.value }
            .asArcxpResult()
    }
}
