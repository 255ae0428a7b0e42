package ca.zenvazo.jasper.api.rte.model.serie

import ca.zenvazo.jasper.api.rte.model.RteImage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An episode of an RTE season. */
@Serializable
data class RteEpisode(
    @SerialName("contentId") val id: String,
    val name: String = "",
    val description: String? = null,
    val contentType: String? = null,
    val episodeNumber: String? = null,
    @SerialName("duration") val durationInSeconds: Float? = null,
    val images: List<RteImage> = emptyList(),
    val locked: Boolean? = null,
) {
    val type: String?
        get() = contentType
}
