/*
 * Serializable flag reporting whether playback has ended, decodable from a string through its
 * companion.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils
import kotlinx.serialization.Serializable

@Serializable
@JasperInternalAPI
data class JasperCastPlaybackEnded(
    val isPlaybackEnded: Boolean
) {
    companion object {
        /**
         * Hands the generated serializer to JasperHttpConfigurationUtils and returns its nullable
         * result unchanged.
         */
        fun deserialize(from: String): JasperCastPlaybackEnded? {
            return JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
        }
    }
}
