/*
 * Builds a CityFavorite only when all five inputs are non-null and returns null otherwise, turning
 * both image URLs into ImageConfig entries.
 */
@file:JvmName("CityFavoriteKt")

package com.evtara.media.news.sdk.model.favorites

fun cityFavorite(
    city: String?,
    imageUrl: String?,
    tabletImageUrl: String?,
    blueImageUrl: String?,
    weatherCity: FavoriteWeatherCity?,
) = if (listOf(city, imageUrl, tabletImageUrl, blueImageUrl, weatherCity).all { it != null }) {
    // The list check gives no smart cast, so each value needs !!, and tabletImageUrl goes first
    // with flag true.
    CityFavorite(
        city = city!!,
        blueImageUrl = blueImageUrl!!,
        weatherCity = weatherCity!!,
        images = listOf(
            ImageConfig(tabletImageUrl!!, 0L, 0L, true),
            ImageConfig(imageUrl!!, 0L, 0L, false),
        )
    )
} else {
    null
}
