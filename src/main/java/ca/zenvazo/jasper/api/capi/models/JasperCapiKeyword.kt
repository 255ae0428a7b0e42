package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperCapiKeyword(
    @SerialName("Name") val name: String? = null,
)
