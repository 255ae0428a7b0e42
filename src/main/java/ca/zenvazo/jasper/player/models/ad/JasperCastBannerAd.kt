/*
 * Pairs fixed JSON request strings for asking about or dismissing a banner ad with a decoder that
 * reads a JSON reply's isDisplaying flag into isActive.
 */
package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastBannerAd(
    @SerialName("isDisplaying") val isActive: Boolean
) {
    companion object {
        const val BANNER_AD_STATUS_REQUEST = "{\"bannerStatus\": true}"
        const val DISMISS_BANNER_AD_REQUEST = "{\"dismissBanner\": true}"

        fun deserialize(from: String): JasperCastBannerAd? {
            // Casting to a nullable type lets a null decode result come back as null rather than
            // fail the cast.
            return JasperHttpConfigurationUtils.decodeFromString(serializer(), from) as JasperCastBannerAd?
        }
    }

}
