/*
 * Comscore analytics settings, where the JSON keys "publisherId" and "Secret" map to id and key.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ComscoreAnalytics (

    val isEnabled: Boolean,

    @SerializedName("publisherId")
    val id: String?,

    @SerializedName("Secret")
    val key: String?

) : Serializable {
    /**
     * Returns true only when isEnabled is set and id is non-null with at least one non-whitespace
     * character, so enabled with id "  " gives false; key is never checked.
     */
    fun isConfigurable(): Boolean {
        // Only when enabled
        if (isEnabled) {
            // If id is not null and not blank
            if (id != null && id.isNotBlank()) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val serialVersionUID: Long = 9992348
    }
}
