/*
 * Holds one brand's configuration as read from JSON by Gson: each top-level key, such as "player"
 * or "ad", fills one nested configuration object, and only the player and general sections are
 * declared nullable.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *    Brand specific configuration. Json values are de-serialized into the
 *    configuration classes held by BrandConfigData.
 */
data class BrandConfigData(

    @SerializedName("player")
    val playerConfig: PlayerConfiguration?,

    @SerializedName("chromecast")
    val chromecastConfig: ChromecastConfiguration,

    @SerializedName("capi")
    val capiConfig: CapiConfiguration,

    @SerializedName("general")
    val generalConfig: GeneralConfiguration?,

    @SerializedName("ad")
    val adConfig: AdConfiguration,

    @SerializedName("analytics")
    val analyticsConfig: AnalyticsConfiguration,

    @SerializedName("user")
    val userConfig: UserConfiguration,

    val messageHash: Map<String, Map<String, String>> = emptyMap()

) : Serializable {
    companion object {
        /**
         * The fixed serialVersionUID lets stored serialized instances load again while the class
         * shape stays compatible.
         */
        private const val serialVersionUID: Long = 823439845
    }
}
