// Stand-in for the toolkit's file cache of flow data sources: written from its callers in this project.
package com.dralanor.trikot.datasources.flow.generic

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.io.File

/**
 * Keeps each entry as a JSON file in [fileSystemDirectory] (or all in the one file keyFile). An
 * entry also goes to [permanentFileSystemDataSource] (unless it skips it), and is read from there
 * when this one has none.
 */
open class FileSystemDataSource<R : FlowDataSourceRequest, T>(
    private val json: Json,
    private val requestSerializer: KSerializer<T>,
    private val fileSystemDirectory: String,
    private val permanentFileSystemDataSource: FileSystemDataSource<R, T>? = null
) {
    private var keyFile: String? = null

    constructor(keyFile: String, json: Json, serializer: KSerializer<T>) : this(json, serializer, File(keyFile).parent ?: ".") {
        this.keyFile = keyFile
    }

    /** Whether this source keeps nothing for [request]. */
    open fun shouldSkipRequest(request: R): Boolean = false

    private fun fileOf(request: R): File = fileOf(request.cacheableId)

    private fun fileOf(cacheableId: String): File =
        File(keyFile ?: File(fileSystemDirectory, cacheableId.replace(Regex("[^A-Za-z0-9._-]"), "_")).path)

    /** Forgets the entry [cacheableId] of this source (not of the permanent one). */
    fun delete(cacheableId: String) {
        fileOf(cacheableId).delete()
    }

    /** The entry for [request] as a data state: Data, or an Error when there is none. */
    fun read(request: R): Flow<DataState<FlowDataSourceExpiringValue<T>, Throwable>> = flow {
        emit(readStored(request)?.let { DataState.Data(it) } ?: DataState.Error(NoSuchElementException(request.cacheableId)))
    }

    /** The entry for [request], or null when there is none. */
    fun readStored(request: R): FlowDataSourceExpiringValue<T>? {
        if (shouldSkipRequest(request)) return permanentFileSystemDataSource?.readStored(request)
        val stored = runCatching {
            val entry = json.parseToJsonElement(fileOf(request).readText()).jsonObject
            FlowDataSourceExpiringValue(
                json.decodeFromJsonElement(requestSerializer, entry.getValue("value")),
                entry.getValue("expiredEpoch").jsonPrimitive.long
            )
        }.getOrNull()
        return stored ?: permanentFileSystemDataSource?.readStored(request)
    }

    fun save(request: R, value: FlowDataSourceExpiringValue<T>) {
        permanentFileSystemDataSource?.save(request, value)
        if (shouldSkipRequest(request)) return
        runCatching {
            val file = fileOf(request)
            file.parentFile?.mkdirs()
            val entry = JsonObject(
                mapOf(
                    "value" to json.encodeToJsonElement(requestSerializer, value.value),
                    "expiredEpoch" to JsonPrimitive(value.expiredEpoch)
                )
            )
            file.writeText(entry.toString())
        }
    }
}
