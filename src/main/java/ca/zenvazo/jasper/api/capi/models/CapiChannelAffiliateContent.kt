package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The live content a channel affiliate streams. */
@Serializable
data class CapiChannelAffiliateContent(
    @SerialName("Id") val id: String? = null,
)
