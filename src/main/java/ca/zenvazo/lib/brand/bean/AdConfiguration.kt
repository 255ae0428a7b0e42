/*
 * Serializable ad settings whose `@SerializedName` tags map the DFPPublisherIdentifier JSON keys;
 * pause ads are optional, while mobile ads are required.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdConfiguration(
    @SerializedName("DFPPublisherIdentifierPhone")
    val phonePublisherIdentifier: String = "",
    @SerializedName("DFPPublisherIdentifierTablet")
    val tabletPublisherIdentifier: String = "",
    val pauseAds: PauseAdsConfiguration? = null,
    val mobile: MobileAds
) : Serializable {
    companion object {
        private const val serialVersionUID = 45602348L
    }
}
