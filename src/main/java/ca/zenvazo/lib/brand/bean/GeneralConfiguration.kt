package ca.zenvazo.lib.brand.bean

import java.io.Serializable

/**
 * Corresponds to a general configuration of a brand.
 *
 * @property brandName hold brand name.
 * @property channel The channel name of for which this configuration belongs to.
 */
data class GeneralConfiguration(
    val brandName: String?,
    val channel: String?
) : Serializable {

    /**
     * A fixed version ID keeps stored instances readable after compatible field changes.
     */
    companion object {
        private const val serialVersionUID = 3463458L
    }
}
