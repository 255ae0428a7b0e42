/*
 * Sets up a Koin singleton data source for one video promo item. It is serialized with the
 * ARCXP_JSON Json instance and stored in the system temporary directory under arcxp/video. The
 * work runs on the IO dispatcher.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * The playlist data source's directory, arcxp/video/playlist, sits inside this one's arcxp/video.
 */
@Single(binds = [ArcxpVideoDataSource::class])
class ArcxpVideoDataSource(
    @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<ArcxpPromoItem.Video>(
    fileSystemDataSource = FileSystemDataSource(
        json = json,
        requestSerializer = ArcxpPromoItem.Video.serializer(),
        fileSystemDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/video")
            .toString()
    ),
    dispatcher = CommonDispatchers.IO
)
