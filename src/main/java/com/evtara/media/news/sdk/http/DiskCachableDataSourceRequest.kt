/*
 * Data-source request keyed by a cache id, defaulting to the REFRESH_CACHE request type.
 */
package com.evtara.media.news.sdk.http

import com.dralanor.trikot.datasources.DataSourceRequest

data class DiskCachableDataSourceRequest(
    override val cacheableId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.REFRESH_CACHE
) : DataSourceRequest
