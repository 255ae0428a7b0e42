package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The seasons of a media: {"Items": [...]}. */
@Serializable
data class CapiSeasonListResponse(
    @SerialName("Items") val items: List<CapiSeason>,
)
