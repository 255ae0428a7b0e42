package ca.zenvazo.jasper.api.capi.models.playback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The content to play after another one, and the destination it plays in. */
@Serializable
data class JasperNextContentResponse(
    @SerialName("Id") val id: String,
    @SerialName("Destination") val destination: String? = null,
)
