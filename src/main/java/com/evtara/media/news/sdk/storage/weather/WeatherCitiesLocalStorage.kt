/*
 * Stores a list of FavoriteWeatherCity values under LocalStorageKey.WEATHER_CITIES as JSON text.
 * EntityLocalStorage holds the key, the LocalStorage and jsonParser, and the two overrides here
 * convert the list to a string and back.
 */
package com.evtara.media.news.sdk.storage.weather

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.storage.EntityLocalStorage
import com.evtara.media.news.sdk.storage.LocalStorage
import com.evtara.media.news.sdk.storage.LocalStorageKey
import kotlinx.serialization.serializer

class WeatherCitiesLocalStorage(localStorage: LocalStorage) :
    EntityLocalStorage<List<FavoriteWeatherCity>>(LocalStorageKey.WEATHER_CITIES, localStorage) {
    override fun serializeEntity(entity: List<FavoriteWeatherCity>): String {
        // The serializer is taken from the parser's serializersModule for the static type
        // List<FavoriteWeatherCity>.
        val jsonParser = this.jsonParser
        return jsonParser.encodeToString(
            jsonParser.serializersModule.serializer(),
            entity
        )
    }

    override fun deserializeEntity(serializedEntity: String): List<FavoriteWeatherCity> {
        val jsonParser = this.jsonParser
        // Stored text that does not match List<FavoriteWeatherCity> makes decodeFromString throw,
        // and this method lets the exception pass.
        return jsonParser.decodeFromString(
            jsonParser.serializersModule.serializer(),
            serializedEntity
        )
    }
}
