/*
 * Serializable weather city whose equality and hashing use cityCode alone, plus a factory that
 * returns null when cityCode or city is missing.
 */
package com.evtara.media.news.sdk.model.favorites

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteWeatherCity(
    val cityCode: String,
    val city: String,
    val province: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FavoriteWeatherCity

        if (cityCode != other.cityCode) return false

        return true
    }

    override fun hashCode(): Int {
        return cityCode.hashCode()
    }
}

fun weatherCity(cityCode: String?, city : String?, province : String? = null) : FavoriteWeatherCity? {
    if(listOf(cityCode, city).any { it == null }) return null
    // A null province is stored as an empty string instead of rejecting the city.
    return FavoriteWeatherCity(cityCode!!, city!!, province.orEmpty())
}
