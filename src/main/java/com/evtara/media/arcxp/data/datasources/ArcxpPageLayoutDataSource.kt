/*
 * Sets up a Koin singleton data source for one page layout response. It is serialized with the
 * ARCXP_JSON Json instance and stored in the system temporary directory under arcxp/page. The work
 * runs on the IO dispatcher.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * It has a plain temporary cache with no permanent store, unlike the item data sources.
 */
@Single(binds = [ArcxpPageLayoutDataSource::class])
class ArcxpPageLayoutDataSource(
    @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<ArcxpPageLayoutResponse>(
    fileSystemDataSource = FileSystemDataSource(
        json = json,
        requestSerializer = ArcxpPageLayoutResponse.serializer(),
        fileSystemDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/page")
            .toString()
    ),
    dispatcher = CommonDispatchers.IO
)
