/*
 * Wraps the "Items" array of an episode content list reply as episode models.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JasperCapiEpisodeContentListResponse(
    @SerialName("Items") val items: List<JasperCapiEpisodeContent>
)
