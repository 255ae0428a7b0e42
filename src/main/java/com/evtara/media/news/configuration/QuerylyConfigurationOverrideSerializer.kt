/*
 * Builds a QuerylyConfiguration from a JSON object for the OverrideSerializer base, which receives
 * the platform and form factor. Each of "baseUrl" and "querylyKey" falls back to its
 * default-constructed value when its lookup yields null. Encoding goes through the class's
 * generated serializer.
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

class QuerylyConfigurationOverrideSerializer(
  platform: ConfigOverridePlatform,
  formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<QuerylyConfiguration>(
  platform = platform, formFactor = formFactor
) {

  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
    "QuerylyConfigurationOverrideSerializer", PrimitiveKind.STRING
  )

  override fun deserialize(decoder: Decoder): QuerylyConfiguration {
    // Works only with the JSON format. A non-JSON decoder fails the cast with ClassCastException,
    // and a non-object element makes jsonObject throw IllegalArgumentException.
    return (decoder as JsonDecoder).decodeJsonElement().jsonObject.let { jsonObject ->
      val baseUrl = deserializePrimitiveString(jsonObject, "baseUrl")
      val querylyKey = deserializePrimitiveString(jsonObject, "querylyKey")
      // Fallbacks come from a fresh default instance. For example, {"querylyKey":"k"} gives
      // querylyKey "k" with the default baseUrl.
      val default = QuerylyConfiguration()

      QuerylyConfiguration(
        baseUrl = baseUrl ?: default.baseUrl,
        querylyKey = querylyKey ?: default.querylyKey
      )

    }
  }

  override fun serialize(encoder: Encoder, value: QuerylyConfiguration) {
    encoder.encodeSerializableValue(QuerylyConfiguration.serializer(), value)
  }
}
