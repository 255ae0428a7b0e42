/*
 * Sets up a Koin singleton data source for view items. Its default cache lives in the system
 * temporary directory under arcxp/view/item, and it is given a permanent view data source as a
 * second store. This mirrors ArcxpItemDataSource but uses the ArcxpViewItem type and its own
 * paths.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * The permanent source may be null, and then the default cache has no permanent store. Passing
 * null for fileSystemDataSource gives the base class null in place of the default cache.
 */
@Single(binds = [ArcxpViewItemDataSource::class])
class ArcxpViewItemDataSource(
    @Named("ARCXP_JSON") json: Json,
    permanentFileSystemDataSource: ArcxpViewPermanentFileSystemDataSource?,
    fileSystemDataSource: FileSystemDataSource<ExpiringExecutableFlowDataSourceRequest<ArcxpViewItem>, ArcxpViewItem>? = FileSystemDataSource(
        json = json,
        requestSerializer = ArcxpViewItem.serializer(),
        fileSystemDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/view/item")
            .toString(),
        permanentFileSystemDataSource = permanentFileSystemDataSource
    )
) : ExpiringExecutableFlowDataSource<ArcxpViewItem>(
    fileSystemDataSource = fileSystemDataSource,
    dispatcher = CommonDispatchers.IO
)
