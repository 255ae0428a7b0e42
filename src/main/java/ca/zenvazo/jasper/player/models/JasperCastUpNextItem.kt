/*
 * Models an up-next card decoded from JSON, where the keys isVisible, showName, image and
 * upnextWindow map onto renamed properties, and omitted fields fall back to empty strings or the
 * default window.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastUpNextItem(
    @SerialName("isVisible")
    val isActive: Boolean,
    @SerialName("showName")
    val contentName: String = "",
    val episodeInfo: String = "",
    @SerialName("image")
    val imageUrl: String = "",
    @SerialName("upnextWindow")
    val upNextWindow: JasperUpNextWindow = JasperUpNextWindow.default
) {
    companion object {
        /**
         * Shared instance for when no card should show: only isActive is given, so every other
         * field takes its default.
         */
        val inactive = JasperCastUpNextItem(
            isActive = false
        )
        /**
         * Decoding goes through the shared configuration helper using this class's generated
         * serializer.
         */
        fun deserialize(from: String): JasperCastUpNextItem? {
            return JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
        }
    }
}
