/*
 * Decodes a map from full city name to city details into a list of WeatherCity, taking the display
 * name from the key. The descriptor is the map's, so the input is read as a map, each value is
 * decoded as a City, and each entry becomes one WeatherCity in map order.
 */
package com.evtara.media.news.sdk.serializer

import com.evtara.media.news.sdk.model.weather.WeatherCity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class WeatherCityV2Serializer : KSerializer<List<WeatherCity>> {
    /**
     * This is the shape of each map value: cityCode may be absent, and the other three fields are
     * required.
     */
    @Serializable
    data class City(
        var cityCode: String? = null,
        var province: String,
        var latitude: Double,
        var longitude: Double
    )

    private val mapSerializer: KSerializer<Map<String, City>> =
        MapSerializer(
            String.serializer(),
            City.serializer()
        )

    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<WeatherCity> {
        return mapSerializer.deserialize(decoder).map { (fullCityName, city) ->
            WeatherCity(
                city.cityCode,
                getCityName(fullCityName),
                city.province,
                city.latitude,
                city.longitude
            )
        }
    }

    private fun getCityName(fullCityName: String): String {
        val splitCityProvince = fullCityName.split(",")
        // Keeps the text before the first comma, trimmed: "Ottawa, ON" splits into "Ottawa" and "
        // ON", giving "Ottawa", and a key without a comma comes back trimmed.
        return if (splitCityProvince.isNotEmpty()) splitCityProvince[0].trim() else fullCityName
    }

    override fun serialize(encoder: Encoder, value: List<WeatherCity>) {
        error("Not implemented")
    }
}
