/*
 * Extension functions that map WeatherCity models to Weather2City and FavoriteWeatherCity, singly
 * or over a list in the same order.
 */
package com.evtara.media.news.sdk.util

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.model.weather.Weather2City
import com.evtara.media.news.sdk.model.weather.WeatherCity

fun List<WeatherCity>.toWeather2CityList(): List<Weather2City> = map { weatherCity ->
    weatherCity.toWeather2City()
}

/**
 * A null cityCode becomes an empty string, and provinceCode is always empty.
 */
fun WeatherCity.toWeather2City() = Weather2City(
    city = cityAndProvince,
    cityCode = cityCode ?: "",
    province = province,
    provinceCode = "",
    latitude = latitude.toString(),
    longitude = longitude.toString()
)

fun List<WeatherCity>.toFavoriteWeatherCities() = map { it.toFavoriteWeatherCity() }

/**
 * The favorite takes cityName, whereas toWeather2City fills city from cityAndProvince; a null
 * cityCode again becomes an empty string.
 */
fun WeatherCity.toFavoriteWeatherCity() = FavoriteWeatherCity(
    cityCode = cityCode ?: "",
    city = cityName,
    province = province
)
