/*
 * Binds one LocalStorageKey to a LocalStorage so subclasses only convert their entity to and from
 * a string: write serializes then stores, and read loads then deserializes.
 */
package com.evtara.media.news.sdk.storage

import com.evtara.media.news.sdk.factory.JsonParserFactory
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

abstract class EntityLocalStorage<T>(key: LocalStorageKey, private val localStorage: LocalStorage) {

    private val key: String = key.key

    open val jsonParser: Json = JsonParserFactory.default

    /**
     * Starts at true, so hasUpdated subscribers get true at once, even before any write.
     */
    private val hasUpdatedPublisher: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)
    val hasUpdated: Publisher<Boolean> = hasUpdatedPublisher

    fun write(entity: T): Publisher<Any> =
        this.localStorage.write(key, serializeEntity(entity))
            .map {
                // Runs for each item the write publisher emits, once subscribed, and passes the
                // item through unchanged.
                hasUpdatedPublisher.value = true
                it
            }

    fun read(): Publisher<T> =
        this.localStorage.read(key).map { deserializeEntity(it) }

    abstract fun serializeEntity(entity: T): String

    abstract fun deserializeEntity(serializedEntity: String): T
}
