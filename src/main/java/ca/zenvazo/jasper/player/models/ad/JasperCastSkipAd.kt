/*
 * Pairs fixed JSON request strings for skipping an ad or asking its skip status with a decoder
 * that maps a reply's isDisplaying flag to isActive.
 */
package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastSkipAd(
    @SerialName("isDisplaying") val isActive: Boolean
) {
    companion object {
        const val SKIP_AD_REQUEST = "{\"skipAd\": true}"
        const val SKIP_AD_STATUS_REQUEST = "{\"skipAdStatus\": true}"

        fun deserialize(from: String): JasperCastSkipAd? {
            // Uses the same shared decoder as the banner model, and a null result passes through
            // the nullable cast as null.
            return JasperHttpConfigurationUtils.decodeFromString(serializer(), from) as JasperCastSkipAd?
        }
    }
}
