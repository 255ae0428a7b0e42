package com.evtara.media.news.sdk.model.favorites

/**
 * Null when cityCode or city is null; a null province becomes an empty string.
 */
fun weatherCity(cityCode: String?, city : String?, province : String? = null) : FavoriteWeatherCity? {
    if(listOf(cityCode, city).any { it == null }) return null
    return FavoriteWeatherCity(cityCode!!, city!!, province.orEmpty())
}
