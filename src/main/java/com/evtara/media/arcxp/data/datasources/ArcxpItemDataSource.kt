/*
 * Sets up a Koin singleton data source for single item responses. Its default file cache lives in
 * the system temporary directory under arcxp/item. That cache is also handed the permanent file
 * system data source, so there is a second, permanent store beside the temporary one. Work runs on
 * the IO dispatcher.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * The permanent source is nullable, so the default cache is built without one when null is
 * supplied. If a caller passes null for fileSystemDataSource itself, the base class gets null in
 * place of the default cache.
 */
@Single(binds = [ArcxpItemDataSource::class])
class ArcxpItemDataSource(
    @Named("ARCXP_JSON") json: Json,
    permanentFileSystemDataSource: ArcxpPermanentFileSystemDataSource?,
    fileSystemDataSource: FileSystemDataSource<ExpiringExecutableFlowDataSourceRequest<ArcxpItemResponse>, ArcxpItemResponse>? = FileSystemDataSource(
        json = json,
        requestSerializer = ArcxpItemResponse.serializer(),
        fileSystemDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/item")
            .toString(),
        permanentFileSystemDataSource = permanentFileSystemDataSource,
    )
) : ExpiringExecutableFlowDataSource<ArcxpItemResponse>(
    fileSystemDataSource = fileSystemDataSource,
    dispatcher = CommonDispatchers.IO
)
