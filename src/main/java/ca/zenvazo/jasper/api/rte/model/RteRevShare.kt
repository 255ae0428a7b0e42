package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The model for representing a revenue share code and its exclusivity.
 */
@Serializable
class RteRevShare constructor(
    @SerialName("revShareCode")
    val code : String? = null,
    @SerialName("isExclusive")
    val isExclusive: Boolean? = null) {
}
