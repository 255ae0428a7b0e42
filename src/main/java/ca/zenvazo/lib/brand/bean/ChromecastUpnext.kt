/*
 * Up-next settings for Chromecast: an enable flag, a background colour string and a namespace.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class ChromecastUpnext(

    val isEnabled: Boolean,

    val bgColor: String,

    val namespace: String

) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 234983569234
    }
}
