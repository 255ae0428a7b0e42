/*
 * Keeps values in file storage as JSON wrapped with expiry data, using the request's cacheable id
 * as a string for the file name. Reads decode the file and dispatch the value, or an error when it
 * is expired or undecodable. A failed file read deletes that id's file and reports
 * NoSuchElementException. Saves wrap the value with expiry taken from the request and write it
 * without waiting for the result.
 */
package ca.zenvazo.jasper.datasources.impl

import ca.zenvazo.jasper.datasources.ExpiringStorageDataSource
import ca.zenvazo.jasper.datasources.SerializableExpiringValue
import ca.zenvazo.jasper.storage.JasperFileStorage

import com.dralanor.trikot.datasources.BaseDataSource
import com.dralanor.trikot.datasources.ExpiringDataSourceRequest
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

import java.util.NoSuchElementException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal class ExpiringStorageDataSourceImpl<R : ExpiringDataSourceRequest, T>(
    jasperFileStorage: JasperFileStorage,
    deserializer: KSerializer<T>,
    private val json: Json = Json.Default,
) : BaseDataSource<R, T>(), ExpiringStorageDataSource<R, T> {

    private val storage: JasperFileStorage = jasperFileStorage

    /**
     * The wrapper serializer is built once from the value serializer and is used both to encode on
     * save and to decode on read.
     */
    private val serializer = SerializableExpiringValue.serializer(deserializer)

    override fun internalRead(request: R): ExecutablePublisher<T> {
        return object : BaseExecutablePublisher<T>() {
            override fun internalRun(cancellableManager: CancellableManager) {

                // The id's toString() is the file name, so ids with equal string forms share one
                // file.
                Promise.from(storage.readFile(request.cacheableId.toString()))
                    .onSuccess {
                        try {
                            val expiringValue =
                                json.decodeFromString(serializer, it.decodeToString())
                            // An expired entry is reported as CacheExpiredException, but its file
                            // is left in place.
                            if (expiringValue.isExpired()) {
                                dispatchError(CacheExpiredException())
                            } else {
                                dispatchSuccess(expiringValue.value)
                            }
                        } catch (e: Exception) {
                            // Malformed JSON lands here without deleting the file, and so does
                            // anything thrown while dispatching the value.
                            dispatchError(e)
                        }
                    }.onError {
                        // The storage error is replaced by NoSuchElementException, so the caller
                        // sees absence rather than the cause.
                        delete(request.cacheableId.toString())
                        dispatchError(NoSuchElementException())
                    }
            }
        }
    }

    /**
     * A null value writes nothing and leaves any existing file untouched.
     */
    override fun save(request: R, data: T?) {
        data?.let {
            val serializableExpiringValue = SerializableExpiringValue.build(it, request)
            val jsonBasedExpiringValue = json.encodeToString(serializer, serializableExpiringValue).encodeToByteArray()
            // Only the first emission of the save stream is taken, and both its success and its
            // error are ignored, so save reports no outcome.
            Promise.from(storage.saveFile(request.cacheableId.toString(), jsonBasedExpiringValue).first())
                .then({}, {})
        }
    }

    /**
     * Uses the same string form of the id as reads and saves, so it removes the file they use.
     */
    override fun delete(cacheableId: Any) {
        storage.deleteFile(cacheableId.toString())
    }
}
