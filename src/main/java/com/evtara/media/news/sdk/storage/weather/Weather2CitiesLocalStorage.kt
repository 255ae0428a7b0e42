/*
 * Stores a list of Weather2City values under LocalStorageKey.WEATHER2_CITIES as JSON text.
 * EntityLocalStorage holds the key, the LocalStorage and jsonParser, and the two overrides here
 * turn the list into a string and back.
 */
package com.evtara.media.news.sdk.storage.weather

import com.evtara.media.news.sdk.model.weather.Weather2City
import com.evtara.media.news.sdk.storage.EntityLocalStorage
import com.evtara.media.news.sdk.storage.LocalStorage
import com.evtara.media.news.sdk.storage.LocalStorageKey
import kotlinx.serialization.serializer

class Weather2CitiesLocalStorage(localStorage: LocalStorage) :
    EntityLocalStorage<List<Weather2City>>(LocalStorageKey.WEATHER2_CITIES, localStorage) {
    override fun serializeEntity(entity: List<Weather2City>): String {
        // The serializer is looked up in the parser's serializersModule for the static type
        // List<Weather2City>.
        val jsonParser = this.jsonParser
        return jsonParser.encodeToString(
            jsonParser.serializersModule.serializer(),
            entity
        )
    }

    override fun deserializeEntity(serializedEntity: String): List<Weather2City> {
        val jsonParser = this.jsonParser
        // Text that is not valid for List<Weather2City> makes decodeFromString throw, and the
        // exception is not caught here.
        return jsonParser.decodeFromString(
            jsonParser.serializersModule.serializer(),
            serializedEntity
        )
    }
}
