/*
 * Sets up a Koin singleton data source for lists of sections. The list is stored as one JSON
 * array, using the ARCXP_JSON Json instance. Files live in the system temporary directory under
 * arcxp/section, and the work runs on the IO dispatcher.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpSection
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * The directory name is singular, arcxp/section, even though the class name is plural.
 */
@Single(binds = [ArcxpSectionsDataSource::class])
class ArcxpSectionsDataSource(
    @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<List<ArcxpSection>>(
    fileSystemDataSource = FileSystemDataSource(
        json = json,
        requestSerializer = ListSerializer(ArcxpSection.serializer()),
        fileSystemDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/section")
            .toString()
    ),
    dispatcher = CommonDispatchers.IO
)
