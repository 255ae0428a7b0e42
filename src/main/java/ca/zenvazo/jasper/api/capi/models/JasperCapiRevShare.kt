package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperCapiRevShare(
    @SerialName("RevShareCode") val revShareCode: String? = null,
    @SerialName("IsExclusive") val isExclusive: Boolean? = null,
)
