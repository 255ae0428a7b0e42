/*
 * Sets up a Koin singleton data source for one video playlist. It is serialized with the
 * ARCXP_JSON Json instance and stored in the system temporary directory under
 * arcxp/video/playlist. The work runs on the IO dispatcher.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * This directory is nested inside ArcxpVideoDataSource's arcxp/video directory.
 */
@Single(binds = [ArcxpVideoPlaylistDataSource::class])
class ArcxpVideoPlaylistDataSource(
    @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<ArcxpVideoPlaylist>(
    fileSystemDataSource = FileSystemDataSource(
        json = json,
        requestSerializer = ArcxpVideoPlaylist.serializer(),
        fileSystemDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/video/playlist")
            .toString()
    ),
    dispatcher = CommonDispatchers.IO
)
