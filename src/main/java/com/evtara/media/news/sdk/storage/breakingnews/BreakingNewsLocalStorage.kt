/*
 * Persists a list of content id strings under the breaking news content key. The list is encoded
 * as a JSON string array by the inherited parser and storage.
 */
package com.evtara.media.news.sdk.storage.breakingnews

import com.evtara.media.news.sdk.storage.EntityLocalStorage
import com.evtara.media.news.sdk.storage.LocalStorage
import com.evtara.media.news.sdk.storage.LocalStorageKey
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.reactivestreams.Publisher

class BreakingNewsLocalStorage(
    localStorage: LocalStorage
) : EntityLocalStorage<List<String>>(LocalStorageKey.BREAKING_NEWS_CONTENT_IDS, localStorage) {

    override fun serializeEntity(entity: List<String>): String =
        jsonParser.encodeToString(ListSerializer(String.serializer()), entity)

    override fun deserializeEntity(serializedEntity: String): List<String> =
        jsonParser.decodeFromString(ListSerializer(String.serializer()), serializedEntity)

    /**
     * Clears the ids by writing an empty list, so the stored value becomes the JSON text [] rather
     * than the previous ids.
     */
    fun reset(): Publisher<Any> = write(listOf())
}
