/*
 * One read request: a cache key, a cache policy defaulting to USE_CACHE, and the suspend block
 * producing the value.
 */
package com.evtara.media.news.sdk.datasource

import com.dralanor.trikot.datasources.DataSourceRequest

data class NewsExecutableDataSourceRequest<T>(
    override val cacheableId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    val block: suspend () -> T
) : DataSourceRequest
