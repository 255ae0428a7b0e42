/*
 * Persists a map from content id to a Long as a flat JSON object, with the ids as keys and numbers
 * as values.
 */
package com.evtara.media.news.sdk.storage.opened

import com.evtara.media.news.sdk.storage.EntityLocalStorage
import com.evtara.media.news.sdk.storage.LocalStorage
import com.evtara.media.news.sdk.storage.LocalStorageKey
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

internal class OpenedContentLocalStorage(
    localStorage: LocalStorage
) : EntityLocalStorage<Map<String, Long>>(LocalStorageKey.OPENED_CONTENT, localStorage) {

    /**
     * Each Long is wrapped as a numeric JSON primitive, so a map of "a" to 5 is stored as {"a":5}.
     */
    override fun serializeEntity(entity: Map<String, Long>): String =
        jsonParser.encodeToString(
            JsonObject.serializer(),
            JsonObject(entity.mapValues { JsonPrimitive(it.value) })
        )

    /**
     * Values that cannot be read as a Long, such as null or the string "x", become 0 instead of
     * failing. For example, {"a":5,"b":null} decodes to a=5, b=0.
     */
    override fun deserializeEntity(serializedEntity: String): Map<String, Long> =
        (jsonParser.decodeFromString(
            JsonObject.serializer(),
            serializedEntity
        ) as? JsonObject)?.mapValues { (it.value as? JsonPrimitive)?.longOrNull ?: (0).toLong() }.orEmpty()
}
