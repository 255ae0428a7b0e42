/*
 * Chromecast settings: an Int enable flag that defaults to 0, the config path, and the nested
 * up-next settings read from the "upnext" key.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChromecastConfiguration(

    val isEnabled: Int = 0,

    @SerializedName("configPath")
    val configPath: String,

    @SerializedName("upnext")
    val upnextInfo: ChromecastUpnext

) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 2348348
    }
}
