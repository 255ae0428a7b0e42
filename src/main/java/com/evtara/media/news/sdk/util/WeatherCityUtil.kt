package com.evtara.media.news.sdk.util

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.model.weather.Weather2City
import com.evtara.media.news.sdk.model.weather.WeatherCity

fun List<WeatherCity>.toWeather2CityList(): List<Weather2City> = map { weatherCity ->
    weatherCity.toWeather2City()
}

/**
 * A null cityCode becomes an empty string, and timezone is always empty.
 */
fun WeatherCity.toWeather2City() = Weather2City(
    cityAndProvince = cityAndProvince,
    cityCode = cityCode ?: "",
    province = province,
    timezone = "",
    latitude = latitude.toString(),
    longitude = longitude.toString()
)

fun List<WeatherCity>.toFavoriteWeatherCities() = map { it.toFavoriteWeatherCity() }

/**
 * Cities with a null cityCode all get the same empty id.
 */
fun WeatherCity.toFavoriteWeatherCity() = FavoriteWeatherCity(
    id = cityCode ?: "",
    name = cityName,
    province = province
)
