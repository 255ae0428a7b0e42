/*
 * Conviva analytics settings: an enable flag plus nullable production and test keys read from
 * "customerKey" and "CustomerTestKey".
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConvivaAnalytics (

    val isEnabled: Boolean,

    @SerializedName("customerKey")
    val prodKey: String?,

    @SerializedName("CustomerTestKey")
    val testKey: String?

) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 9834762376
    }
}
