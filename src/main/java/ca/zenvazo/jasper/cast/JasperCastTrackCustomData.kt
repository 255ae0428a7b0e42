package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastTrackCustomData(val isDescribedVideo: Boolean? = false) {
    companion object {
        /**
         * Passes on the nullable result of decodeFromString, so callers must handle null.
         */
        fun deserialize(from: String): JasperCastTrackCustomData? {
            return JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
        }
    }
}
