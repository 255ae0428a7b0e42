/*
 * Decodes ApplicationUpdateData from a JSON object one key at a time, keeping the data class
 * default for any key whose read returns null. Encoding goes straight to the generated serializer.
 * Platform and form factor are only passed on to the OverrideSerializer base.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class ApplicationUpdateDataOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<ApplicationUpdateData>(platform, formFactor) {

    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ApplicationUpdateDataOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ApplicationUpdateData {
        // Works only with a JSON decoder; the cast fails otherwise, and jsonObject throws if the
        // element is not an object.
        val jsonObj: JsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val versionName: String? = deserializePrimitiveString(jsonObj, "versionName")
        val title: String? = deserializePrimitiveString(jsonObj, "title")
        val message: String? = deserializePrimitiveString(jsonObj, "message")

        // A fresh default instance supplies the fallbacks, so default values live only in
        // ApplicationUpdateData. Example: if only title reads as "Update", the result is ("",
        // "Update", "").
        val default = ApplicationUpdateData()

        return ApplicationUpdateData(
            versionName = versionName ?: default.versionName,
            title = title ?: default.title,
            message = message ?: default.message
        )
    }

    override fun serialize(encoder: Encoder, value: ApplicationUpdateData) {
        // Writes the normal generated object form rather than calling deserialize's helpers.
        encoder.encodeSerializableValue(ApplicationUpdateData.serializer(), value)
    }

}
