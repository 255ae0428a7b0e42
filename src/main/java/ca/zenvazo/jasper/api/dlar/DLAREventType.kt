package ca.zenvazo.jasper.api.dlar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The playback events a live stream with replaced ads reports. */
@Serializable
enum class DLAREventType {
    @SerialName("play") PLAY,
    @SerialName("pause") PAUSE,
    @SerialName("mute") MUTE,
    @SerialName("unmute") UNMUTE,
}
