/*
 * Reads an AdMobAdvertisement from a JSON object by passing the adUnitID key to the inherited
 * string lookup. When that lookup returns null, it uses the default from a freshly constructed
 * AdMobAdvertisement. Writing goes through the generated serializer, so the output is the plain
 * object form. Platform and form factor are only passed on to the base class.
 */
package com.evtara.media.news.configuration.advertisement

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

class AdMobAdvertisementOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<AdMobAdvertisement>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AdMobAdvertisementOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AdMobAdvertisement {
        // Only JSON input works here. Any other decoder fails the cast, and an element that is not
        // an object makes jsonObject throw.
        val item = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        val adUnitID = deserializePrimitiveString(item, "adUnitID")
        val defaultValue = AdMobAdvertisement()

        return AdMobAdvertisement(adUnitID ?: defaultValue.adUnitID)
    }

    override fun serialize(encoder: Encoder, value: AdMobAdvertisement) {
        encoder.encodeSerializableValue(AdMobAdvertisement.serializer(), value)
    }
}
