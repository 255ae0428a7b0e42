/*
 * Serves personalized suggested articles through an expiring, cache-backed flow data source
 * instead of calling the API directly. Each request carries a cache key, a sixty-second expiry and
 * a fetch block that the data source runs when it needs fresh data.
 */
package com.evtara.media.articles.repository.impl

import com.evtara.media.articles.model.PersonalizedSuggestedArticlesResponse
import com.evtara.media.articles.network.PersonalizedApi
import com.evtara.media.articles.repository.AcPersonalizedRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
class AcPersonalizedRepositoryImpl(
    personalizedApi: PersonalizedApi,
    @Named("PERSONALIZED_DATA_SOURCE")
    private val personalizedDataSource: ExpiringExecutableFlowDataSource<PersonalizedSuggestedArticlesResponse>,
) : AcPersonalizedRepository {

    private val api: PersonalizedApi = personalizedApi

    companion object {
        /**
         * A cached response is kept for 60_000 ms, which is sixty seconds.
         */
        const val DEFAULT_EXPIRY_DELAY_MS = 60_000L
    }

    override fun fetchSuggestedArticles(
        articleId: String,
        token: String
    ): Flow<DataState<PersonalizedSuggestedArticlesResponse, Throwable>> {
        return personalizedDataSource.readValue(
            ExpiringExecutableFlowDataSourceRequest(
                "$articleId-$token",
                DEFAULT_EXPIRY_DELAY_MS,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                // The block is handed to the data source, which decides when to run it rather than
                // running it on every call.
                api.fetchSuggestedArticles(
                    articleId,
                    token
                )
            }
        )
    }
}
