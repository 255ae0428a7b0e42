/*
 * Serializable holder for one nullable string, `iu`.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class AdMasterTag (
    val iu: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 3548457L
    }
}
