/*
 * Lists ad tracking event types with the strings that identify them in input.
 */
package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.Serializable

/**
 * Decoding maps unrecognized strings to UNKNOWN.
 */
@Serializable(with = SSAIAdTrackingEventDeserializer::class)
enum class SSAIEventType(val value: String) {
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MID_POINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    IMPRESSION("impression"),
    ERROR("error"),
    UNKNOWN("unknown")

}
