package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Revenue share model.
 * @property revShareCode The revenue share code of the revenue share
 * @property isExclusive The status of exclusivity of the revenue share
 */
@Serializable
data class CapiRevShare(
    @SerialName("RevShareCode")
    val revShareCode: String? = null,
    @SerialName("IsExclusive")
    val isExclusive: Boolean? = null,
)
