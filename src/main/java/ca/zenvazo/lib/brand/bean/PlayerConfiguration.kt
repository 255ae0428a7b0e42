package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson needs a no-arg constructor to apply these defaults. authUrn and authUrl have none, so JSON
 * keys that are missing end up as 0, false or null.
 */
data class PlayerConfiguration(
    val language: String = "en",

    //region End Screen
    @SerializedName("enableEndscreen")
    val enableEndScreen: Int = 1,
    //endregion

    //region Upnext
    val enableUpnext: Int = 0,

    val upnextOffset: Int = 45,

    val upnextDuration: Int = 15,
    //endregion

    //region Episode List
    @SerializedName("enableEpisodeList")
    val isEpisodeListEnabled: Boolean = true,
    //endregion

    @SerializedName("AuthUrn") val authUrn: String,
    @SerializedName("AuthUrl") val authUrl: String,

    //region Cellular

    // If both cellular and wifi are enabled
    @SerializedName("VideoWifiOrWifiAndCell")
    val isMobileDataEnabled: Int = 0,

    // If cellular is on, should we show a message to tell the user that they will consume the bandwidth
    @SerializedName("ShowCellularStreamingMessage")
    val showCellularStreamingMessage: Int = 1,
    //endregion

    // Closed captions enabled
    @SerializedName("ClosedCaptioningEnabled")
    val isCaptionEnabled: Int = 1,

    //region Location Services
    @SerializedName("LocationServices")
    val isLocationEnabled: Int = 0,
    //endregion

    @SerializedName("AdsEnabledVOD")
    val isVODAdsEnabled: Int = 1,

    @SerializedName("AdsEnabledLive")
    val isLiveAdsEnabled: Int = 1,

    //region Black Out
    @SerializedName("enableBlackoutOnLivestream")
    val isBlackoutEnabled: Boolean = true,

    // How frequently to perform checks for Blackout
    @SerializedName("blackoutPulse")
    val blackoutInterval: Int = 30000,
    //endregion

    val skipBreaks: SkipBreaksConfig? = null,
) : Serializable {

    companion object {
        /**
         * This ID is pinned so that adding fields does not change the serialized version. Change
         * it when a change breaks data that was serialized before.
         */
        private const val serialVersionUID: Long = 2334945698
    }
}
