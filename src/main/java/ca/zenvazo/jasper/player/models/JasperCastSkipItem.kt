package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a Cast skip item.
 *
 * This data class contains metadata related to skip actions (such as the "skip intro" or "skip recap" button)
 * during content playback.
 *
 * @property isActive Indicates whether the skip action is currently active.
 * @property skipMessage The message associated with the skip action.
 * @property isVisible Indicates whether the skip button or message is visible to the user.
 * @property startTime The start time when the skip action becomes available.
 * @property endTime The end time when the skip action is no longer available.
 */
@JasperInternalAPI
@Serializable
data class JasperCastSkipItem(
    @SerialName("inSkipZone")
    val isActive: Boolean,
    val skipMessage: String,
    val isVisible: Boolean,
    val startTime: Double,
    val endTime: Double
) {
    companion object {
        fun deserialize(from: String): JasperCastSkipItem? {
            // The JSON key for isActive is "inSkipZone"; the result is nullable, so callers must
            // handle a null item.
            return JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
        }

        const val SKIP_INTRO_MESSAGE = "skipintro"
        const val SKIP_RECAP_MESSAGE = "skiprecap"

        /**
         * Every access returns the same instance, whose properties are all val and cannot be
         * reassigned.
         */
        val inactive get() = INACTIVE

        /**
         * The empty skipMessage matches neither SKIP constant, and both times are zero.
         */
        private val INACTIVE = JasperCastSkipItem(
            isActive = false,
            skipMessage = "",
            isVisible = false,
            startTime = 0.0,
            endTime = 0.0
        )
    }
}
