/*
 * Keeps a list of MarketStockInfo, read and written as JSON by a file-system data source under a
 * stocks path in the system temporary directory. Its work runs on the IO dispatcher. It is
 * registered as a Koin singleton, so every injection shares one instance.
 */
package com.evtara.media.news.base.datasource

import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Single

@Single(binds = [StocksInfoDataSource::class])
class StocksInfoDataSource(
    json: Json,
) : ExpiringExecutableFlowDataSource<List<MarketStockInfo>>(
    FileSystemDataSource(
        json,
        ListSerializer(
            MarketStockInfo.serializer(),
        ),
        FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("stocks").toString(),
    ),
    CommonDispatchers.IO,
)
