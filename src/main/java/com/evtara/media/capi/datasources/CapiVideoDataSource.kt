/*
 * Same setup as the collection source, but for a single video item, stored under capi/video so the
 * two files stay apart.
 */
package com.evtara.media.capi.datasources

import com.evtara.media.capi.di.Component
import com.evtara.media.capi.models.CapiVideoItem
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Single Koin instance that takes the CAPI_JSON parser, so both sources share one serializer
 * setup.
 */
@Single(binds = [CapiVideoDataSource::class])
class CapiVideoDataSource(
    @Named(Component.CAPI_JSON) json: Json
) : ExpiringExecutableFlowDataSource<CapiVideoItem>(
    FileSystemDataSource(
        json,
        CapiVideoItem.serializer(),
        FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("capi/video").toString()
    ),
    CommonDispatchers.IO
)
