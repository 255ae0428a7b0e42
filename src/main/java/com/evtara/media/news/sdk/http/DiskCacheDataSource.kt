/*
 * Persists values of type T as JSON files named by the request's cacheableId, using FileManager
 * for storage and the given Json and serializer for encoding. A read runs as a publisher that
 * loads the file, decodes it and dispatches either the value or an error. Save writes the encoded
 * data and delete removes the file. An optional cachedDataSource is handed to BaseDataSource.
 */
package com.evtara.media.news.sdk.http

import com.evtara.media.news.sdk.storage.FileManager
import com.evtara.media.news.sdk.storage.ReadFileResult
import com.evtara.media.utils.extensions.multiLet
import com.dralanor.trikot.datasources.BaseDataSource
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

import java.util.NoSuchElementException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal class DiskCacheDataSource<R : DataSourceRequest, T>(
    private val json: Json,
    private val dataSerializer: KSerializer<T>,
    private val fileManager: FileManager,
    cachedDataSource: DataSource<R, T>? = null
) : BaseDataSource<R, T>(cachedDataSource) {

    private companion object {
        const val TAG = "DiskCacheDataSource"
    }

    /**
     * A non-String id, a missing file and undecodable content each end in dispatchError, so
     * callers get a failure rather than an empty value.
     */
    override fun internalRead(request: R): ExecutablePublisher<T> =
        object : BaseExecutablePublisher<T>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                (request.cacheableId as? String)?.let { cacheableFileName ->
                    Promise.from(fileManager.getFileAsString(cacheableFileName), cancellableManager).onSuccess {
                        // Any ReadFileResult other than Value is reported as
                        // NoSuchElementException.
                        if (it is ReadFileResult.Value) {
                            try {
                                val value = json.decodeFromString(
                                    deserializer = this@DiskCacheDataSource.dataSerializer,
                                    string = it.value
                                )
                                dispatchSuccess(value)
                            } catch (e: Throwable) {
                                // failed to deserialize the content, delete it, it might be invalid
                                delete(cacheableFileName)
                                dispatchError(e)
                            }
                        } else {
                            dispatchError(NoSuchElementException())
                        }
                    }
                } ?: run {
                    dispatchError(NoSuchElementException())
                }
            }
        }

    /**
     * The file name is the cacheableId itself, the same name that internalRead and delete use.
     */
    override fun save(request: R, data: T?) {
        multiLet(request.cacheableId as? String, data) { cacheableId, cacheableData ->
            fileManager.saveStringValueToFile(cacheableId, json.encodeToString(dataSerializer, cacheableData))
        }
    }

    /**
     * Ids that are not Strings are ignored, matching the String cast in internalRead and save.
     */
    override fun delete(cacheableId: Any) {
        (cacheableId as? String)?.let { id ->
            fileManager.deleteFile(id)
        }
    }
}
