/*
 * Persists a list of video items as JSON under the temporary directory's capi/collection path,
 * through a file-system source that the expiring executable base runs on the IO dispatcher.
 */
package com.evtara.media.capi.datasources

import com.evtara.media.capi.di.Component
import com.evtara.media.capi.models.CapiVideoItem
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Registered as one Koin singleton and injected with the Json that generalModule binds under
 * CAPI_JSON.
 */
@Single(binds = [CapiCollectionDataSource::class])
class CapiCollectionDataSource(
    @Named(Component.CAPI_JSON) json: Json
) : ExpiringExecutableFlowDataSource<List<CapiVideoItem>>(
    FileSystemDataSource(
        json,
        ListSerializer(CapiVideoItem.serializer()),
        FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("capi/collection").toString()
    ),
    CommonDispatchers.IO
)
