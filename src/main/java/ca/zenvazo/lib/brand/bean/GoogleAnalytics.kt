package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This encapsulates the Google Analytics configuration for a brand.
 *
 * @property isEnabled holds Google Analytics is enabled.
 * @property tracker holds the Google Analytics tracking ID.
 */
data class GoogleAnalytics(
    @SerializedName("isEnabled")
    val isEnabled: Boolean,
    @SerializedName("uTag")
    val tracker: String?
) : Serializable {

    companion object {
        /**
         * Changing this ID makes previously serialized configurations fail to deserialize.
         */
        private const val serialVersionUID = 858349399L
    }
}
