/*
 * Sets up a Koin singleton data source for lists of collections. The list is stored as one JSON
 * array, using the ARCXP_JSON Json instance. Files live in the system temporary directory under
 * arcxp/collections, and the work runs on the IO dispatcher.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpCollection
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Its path is arcxp/collections, plural, which keeps its files apart from the arcxp/collection
 * path that ArcxpCollectionDataSource uses.
 */
@Single(binds = [ArcxpCollectionsDataSource::class])
class ArcxpCollectionsDataSource(
    @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<List<ArcxpCollection>>(
    fileSystemDataSource = FileSystemDataSource(
        json = json,
        requestSerializer = ListSerializer(ArcxpCollection.serializer()),
        fileSystemDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/collections").toString(),
    ),
    dispatcher = CommonDispatchers.IO
)
