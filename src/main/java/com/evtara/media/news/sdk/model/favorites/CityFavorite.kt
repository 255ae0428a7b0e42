/*
 * Serializable city entry that implements Favorite, with equality and hashing based on city alone,
 * so two entries with different images, weather or blueImageUrl still match.
 */
package com.evtara.media.news.sdk.model.favorites

import kotlinx.serialization.Serializable

@Serializable
data class CityFavorite(
    val city: String,
    val blueImageUrl: String,
    val weatherCity: FavoriteWeatherCity,
    val images: List<ImageConfig>,
) : Favorite {
    /**
     * Favorite's name simply reuses the city string.
     */
    override val name: String = city

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CityFavorite

        if (city != other.city) return false

        return true
    }

    override fun hashCode(): Int {
        return city.hashCode()
    }
}
