package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The episodes of a season: {"Items": [...]}. */
@Serializable
data class CapiEpisodesResponse(
    @SerialName("Items") val items: List<CapiEpisode>,
)
