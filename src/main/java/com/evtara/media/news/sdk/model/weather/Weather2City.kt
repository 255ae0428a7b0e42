/*
 * Serializable city location record that derives a coordinate key and a headerless weather page
 * path, comparing entries by city name only.
 */
package com.evtara.media.news.sdk.model.weather

@kotlinx.serialization.Serializable
data class Weather2City(
    val city: String,
    val cityCode: String,
    val province: String,
    val provinceCode: String,
    val latitude: String,
    val longitude: String
) {
    /**
     * Latitude "39.9" and longitude "116.4" give "39_9*116_4".
     */
    val coordinates: String = (latitude + "*" + longitude).replace(".", "_")
    /**
     * Only spaces are escaped, so "New York" becomes "New%20York".
     */
    val webUrl: String = "weather-headerless.${this.coordinates}.${city.replace(" ", "%20")}.html?displayheader=false"

    // Two entries are the same city when their names match, whatever the other fields hold.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Weather2City
        if (city != other.city) return false
        return true
    }

    /**
     * Hashes the name alone, matching equals.
     */
    override fun hashCode(): Int {
        return city.hashCode()
    }
}
