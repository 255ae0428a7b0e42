/*
 * Loads oEmbed responses for three kinds of embed through one shared expiring data source,
 * injected under the name OEMBED_DATA_SOURCE. Each method builds a request from a string cache
 * key, a one-day expiry in milliseconds, the USE_CACHE type and a lambda that calls the matching
 * AcOEmbedApi method. The caller gets a flow of DataState values that carry either the response or
 * a Throwable.
 */
package com.evtara.media.articles.repository.impl

import com.evtara.media.articles.model.AcOEmbedResponse
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.network.AcOEmbedApi
import com.evtara.media.articles.repository.AcOEmbedRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
internal class AcOEmbedRepositoryImpl(
    private val oEmbedApi: AcOEmbedApi,
    @Named("OEMBED_DATA_SOURCE") private val oembedDataSource: ExpiringExecutableFlowDataSource<AcOEmbedResponse>,
) : AcOEmbedRepository {

    /**
     * The key joins type, URL and width, so with maxWidth 400 the key ends in "-400", and the same
     * URL at width 600 gets a separate cache entry.
     */
    override fun fetchMetaEmbed(
        type: OEmbedType,
        url: String,
        maxWidth: Int,
    ): Flow<DataState<AcOEmbedResponse, Throwable>> = oembedDataSource.readValue(
        ExpiringExecutableFlowDataSourceRequest(
            "$type-$url-$maxWidth",
            1.days.inWholeMilliseconds,
            FlowDataSourceRequest.Type.USE_CACHE,
            {
                oEmbedApi.fetchMetaOEmbed(type, url, maxWidth)
            },
        ),
    )

    /**
     * The key has no width, so every TikTok request for one type and URL shares a single entry.
     */
    override fun fetchTiktokEmbed(
        type: OEmbedType,
        url: String,
    ): Flow<DataState<AcOEmbedResponse, Throwable>> = oembedDataSource.readValue(
        ExpiringExecutableFlowDataSourceRequest(
            "$type-$url",
            1.days.inWholeMilliseconds,
            FlowDataSourceRequest.Type.USE_CACHE,
            {
                oEmbedApi.fetchTiktokOEmbed(type, url)
            },
        ),
    )

    override fun fetchTwitterEmbed(
        type: OEmbedType,
        url: String,
        hideThread: Boolean,
        maxWidth: Int,
    ): Flow<DataState<AcOEmbedResponse, Throwable>> = oembedDataSource.readValue(
        ExpiringExecutableFlowDataSourceRequest(
            "$type-$url-$hideThread-$maxWidth",
            1.days.inWholeMilliseconds,
            FlowDataSourceRequest.Type.USE_CACHE,
            {
                oEmbedApi.fetchTwitterOEmbed(type, url, hideThread, maxWidth)
            },
        ),
    )

    companion object
}
