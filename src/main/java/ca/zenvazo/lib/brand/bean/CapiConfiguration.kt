package ca.zenvazo.lib.brand.bean

import java.io.Serializable

/**
 * Class to contain Capi configuration data.
 */
data class CapiConfiguration (
    val destinationCode: String,

    val enableJwt: Boolean

) : Serializable {
    companion object {
        /**
         * Keep this value fixed, or already serialized instances are rejected on read.
         */
        private const val serialVersionUID: Long = 934583458
    }
}
