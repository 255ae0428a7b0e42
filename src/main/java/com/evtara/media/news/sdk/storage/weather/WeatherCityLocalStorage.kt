/*
 * Stores one FavoriteWeatherCity under LocalStorageKey.WEATHER_CITY as JSON text. Unlike
 * WeatherCitiesLocalStorage, which stores a list, it holds a single city. EntityLocalStorage holds
 * the key, the LocalStorage and jsonParser.
 */
package com.evtara.media.news.sdk.storage.weather

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.storage.EntityLocalStorage
import com.evtara.media.news.sdk.storage.LocalStorage
import com.evtara.media.news.sdk.storage.LocalStorageKey
import kotlinx.serialization.serializer

class WeatherCityLocalStorage(localStorage: LocalStorage) :
    EntityLocalStorage<FavoriteWeatherCity>(LocalStorageKey.WEATHER_CITY, localStorage) {
    override fun serializeEntity(entity: FavoriteWeatherCity): String {
        // The serializer is looked up in the parser's serializersModule for the type
        // FavoriteWeatherCity.
        val jsonParser = this.jsonParser
        return jsonParser.encodeToString(
            jsonParser.serializersModule.serializer(),
            entity
        )
    }

    override fun deserializeEntity(serializedEntity: String): FavoriteWeatherCity {
        val jsonParser = this.jsonParser
        // Text stored for a list, or any other shape, does not match FavoriteWeatherCity and makes
        // decodeFromString throw.
        return jsonParser.decodeFromString(
            jsonParser.serializersModule.serializer(),
            serializedEntity
        )
    }
}
