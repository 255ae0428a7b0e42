/*
 * Sets up a Koin singleton data source for search responses. They are serialized with the
 * ARCXP_JSON Json instance and stored in the system temporary directory under queryly/search. The
 * work runs on the IO dispatcher.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.news.model.search.QuerylySearchResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Its top-level folder is queryly, not arcxp, so its files stay apart from the other caches.
 */
@Single(binds = [QuerylySearchDataSource::class])
class QuerylySearchDataSource(
    @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<QuerylySearchResponse>(
    fileSystemDataSource = FileSystemDataSource(
        json = json,
        requestSerializer = QuerylySearchResponse.serializer(),
        fileSystemDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("queryly/search")
            .toString()
    ),
    dispatcher = CommonDispatchers.IO
)
