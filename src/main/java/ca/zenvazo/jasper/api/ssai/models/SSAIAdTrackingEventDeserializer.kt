/*
 * Reads an SSAIEventType from a plain string by matching its value field, so unrecognized input
 * becomes UNKNOWN instead of failing decoding.
 */
package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = SSAIEventType::class)
object SSAIAdTrackingEventDeserializer : KSerializer<SSAIEventType> {
  /**
   * Described as a primitive string to match the bare string in the input.
   */
  override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor("SSAIAdTrackingEvent", PrimitiveKind.STRING)

  // Only deserialization is supported; nothing is written.
  override fun serialize(encoder: Encoder, value: SSAIEventType) {
  }

  override fun deserialize(decoder: Decoder): SSAIEventType {
    // Matching is exact and case-sensitive: "midpoint" gives MID_POINT, while "Midpoint" or
    // "pause" gives UNKNOWN.
    val eventTypeValue = decoder.decodeString()
    return if (eventTypeValue in SSAIEventType.values().map { it.value }) {
      SSAIEventType.values().firstOrNull { it.value == eventTypeValue } ?: SSAIEventType.UNKNOWN
    } else {
      SSAIEventType.UNKNOWN
    }
  }
}
