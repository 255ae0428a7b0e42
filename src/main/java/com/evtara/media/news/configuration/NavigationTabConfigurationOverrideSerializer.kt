/*
 * Reads one navigation tab from a JSON object. The "id" string is read directly, and the
 * "interstitial" object goes through an interstitial override serializer built with this
 * serializer's platform and form factor. Each field that comes back null is taken from a default
 * NavigationTabConfiguration, so a partial object still yields a complete tab. Encoding uses the
 * generated serializer directly.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class NavigationTabConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<NavigationTabConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NavigationTabConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): NavigationTabConfiguration {
        // The cast fails with ClassCastException outside JSON decoding; the JsonDecoder is
        // required for decodeJsonElement and decoder.json.
        decoder as JsonDecoder
        val jsonObject = decoder.decodeJsonElement().jsonObject
        val id = deserializePrimitiveString(jsonObject, "id")
        // The nested serializer receives the same platform and form factor, so the interstitial
        // section is resolved under the same settings as the tab.
        val interstitial = deserializeJsonObject(
            jsonObject,
            "interstitial",
            decoder.json,
            InterstitialSectionConfigurationOverrideSerializer(platform, formFactor)
        )
        // For example, if id is null and interstitial was read, the result has the default id and
        // the read interstitial.
        val base = NavigationTabConfiguration()

        return NavigationTabConfiguration(
            id = id ?: base.id,
            interstitial = interstitial ?: base.interstitial,
        )
    }

    override fun serialize(encoder: Encoder, value: NavigationTabConfiguration) {
        encoder.encodeSerializableValue(NavigationTabConfiguration.serializer(), value)
    }
}
