/*
 * Declares a Koin single instance of an expiring, executable flow data source for Queryly search
 * responses, running on NewsDispatchers.IO. All of its behaviour comes from the base class.
 */
package com.evtara.media.news.datasource

import com.evtara.media.news.base.coroutines.NewsDispatchers
import com.evtara.media.news.model.search.QuerylySearchResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import org.koin.core.annotation.Single

@Single
internal class QuerylySearchDataSource : ExpiringExecutableFlowDataSource<QuerylySearchResponse>(
    coroutineDispatcher = NewsDispatchers.IO,
)
