package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A tag or keyword of a content, by its name. */
@Serializable
data class CapiTag(
    @SerialName("Name") val name: String? = null,
)
