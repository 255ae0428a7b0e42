/*
 * Declares a Koin singleton typed to Configuration that, unlike the other data sources on the same
 * base, passes a FileSystemDataSource built from the Json named "CONFIGURATION_JSON",
 * Configuration's serializer and a "configuration" path under okio's system temporary directory.
 */
package com.evtara.media.news.datasource

import com.evtara.media.news.configuration.Configuration
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single(binds = [ConfigurationDataSource::class])
class ConfigurationDataSource(@Named("CONFIGURATION_JSON") json: Json) : ExpiringExecutableFlowDataSource<Configuration>(
    FileSystemDataSource(
        json = json,
        serializer = Configuration.serializer(),
        keyFile = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("configuration").toString()
    ),
    coroutineDispatcher = CommonDispatchers.IO
)
