/*
 * Holds the brand's player playback-speed settings read by kotlinx.serialization, with both fields
 * optional. At construction it derives a cleaned speed list, logging and dropping each entry
 * outside the allowed range. Equality and hashing compare the speeds array by content, and the
 * derived list takes no part in them.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class JasperBrandPlayerPlaybackSpeedConfiguration(
    @SerialName("enabled")
    val enabled: Boolean? = null,
    @SerialName("speeds")
    val speeds: Array<Float>? = null,
) {
    // Only in-range speeds are kept, without duplicates and in ascending order; null when disabled or absent
    public var sanitizedPlaybackSpeeds: Array<Float>? = speeds
        ?.takeIf { enabled == true }
        ?.filter { value ->
            if (value.toDouble() !in 0.5..2.0) {
                JasperLogger.getInstance().e(
                    "JasperBrandPlayerPlaybackSpeedConfiguration",
                    "Invalid playbackSpeed.speed $value value. Accepted value must be between 0.5 and 2"
                )
                false
            } else {
                true
            }
        }
        ?.distinct()
        ?.sorted()
        ?.toTypedArray()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JasperBrandPlayerPlaybackSpeedConfiguration

        if (enabled != other.enabled) return false
        // Arrays are compared element by element here, because a data class's generated equality
        // would compare array references only.
        if (speeds != null) {
            if (other.speeds == null) return false
            if (!speeds.contentEquals(other.speeds)) return false
        } else if (other.speeds != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled?.hashCode() ?: 0
        result = 31 * result + (speeds?.contentHashCode() ?: 0)
        return result
    }

    public companion object {
        public val DEFAULT: JasperBrandPlayerPlaybackSpeedConfiguration =
            JasperBrandPlayerPlaybackSpeedConfiguration()
    }
}
