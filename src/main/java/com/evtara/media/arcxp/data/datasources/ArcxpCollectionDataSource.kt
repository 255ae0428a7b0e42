/*
 * Sets up a Koin singleton data source for lists of collection items. The list is read and written
 * as one JSON array, using the ARCXP_JSON Json instance. Files live in the system temporary
 * directory under arcxp/collection, and the work runs on the IO dispatcher.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Binding to its own class lets Koin inject it by this concrete type. Its path is
 * arcxp/collection, singular, which keeps its files apart from ArcxpCollectionsDataSource's
 * arcxp/collections.
 */
@Single(binds = [ArcxpCollectionDataSource::class])
class ArcxpCollectionDataSource(
    @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<List<ArcxpCollectionItem>>(
    fileSystemDataSource = FileSystemDataSource(
        json = json,
        requestSerializer = ListSerializer(ArcxpCollectionItem.serializer()),
        fileSystemDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/collection").toString(),
    ),
    dispatcher = CommonDispatchers.IO
)
