/*
 * Reads a WeatherConfiguration from a JSON object one property at a time, using the data class
 * property names as keys. Any property whose helper yields null is filled from a
 * default-constructed instance. Writing goes straight through the generated serializer.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.news.model.weather.WeatherCity
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class WeatherConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<WeatherConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "WeatherConfigurationOverrideSerializer",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): WeatherConfiguration {
        // Only JSON input works here; any other decoder makes this cast throw.
        val jsonDecoder = decoder as JsonDecoder
        // Throws if the decoded element is not a JSON object.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val apiBaseUrl = deserializePrimitiveString(jsonObject, WeatherConfiguration::apiBaseUrl.name)
        // Nested values are decoded with the decoder's own Json instance, so its settings apply.
        val cityWeatherTopAd = deserializeJsonObject(jsonObject, WeatherConfiguration::cityWeatherTopAd.name, jsonDecoder.json, AdConfig.serializer())
        val defaultCities = deserializeJsonArray(jsonObject, WeatherConfiguration::defaultCities.name, jsonDecoder.json, WeatherCity.serializer())

        // Supplies fallbacks; for example, a missing defaultCities becomes an empty list.
        val defaultConfig = WeatherConfiguration()

        // A null cityWeatherTopAd stays null, since its default is null too.
        return WeatherConfiguration(
            apiBaseUrl ?: defaultConfig.apiBaseUrl,
            cityWeatherTopAd ?: defaultConfig.cityWeatherTopAd,
            defaultCities ?: defaultConfig.defaultCities
        )
    }

    override fun serialize(encoder: Encoder, value: WeatherConfiguration) {
        encoder.encodeSerializableValue(WeatherConfiguration.serializer(), value)
    }
}
