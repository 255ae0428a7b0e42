package com.evtara.media.arcxp.data.model

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullInstantSerializer
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

/**
 * A video clip from the Arc XP backend.
 *
 * @property axisId Identifier of the clip's video.
 * @property axisDuration Raw duration value in seconds.
 * @property isLive Indicates whether this is a live stream.
 * @property title Title of the video.
 * @property description Description text of the video.
 * @property image Image of the clip.
 * @property offTime The date/time when the video is taken offline.
 * @property onTime The date/time when the video becomes available.
 * @property tags List of tags of the clip.
 * @property durationInMilliseconds The duration in ms, derived from [axisDuration] unless the
 * serialized form carries its own value.
 */
@Serializable
data class ArcxpClip(
    val axisId: String? = null,

    @SerialName(value = "axis_duration")
    val axisDuration: JsonPrimitive? = null,

    val isLive: Boolean? = null,

    val title: String? = null,

    val description: String? = null,

    val image: ArcxpImage? = null,

    // Empty strings in the payload are read as null
    @Serializable(with = EmptyStringAsNullInstantSerializer::class)
    val offTime: Instant? = null,

    @Serializable(with = EmptyStringAsNullInstantSerializer::class)
    val onTime: Instant? = null,

    val tags: List<String> = emptyList(),
) {
    /**
     * Both quoted and bare numbers parse, while any other content or a missing value gives null.
     * Seconds are scaled and then truncated toward zero, so 12.3456 s gives 12345 ms. Values
     * beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
     */
    val durationInMilliseconds: Int? = axisDuration?.doubleOrNull?.let { (it * 1000.0).toInt() }
}
