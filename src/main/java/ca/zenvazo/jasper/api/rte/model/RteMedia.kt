/*
 * Decoded media entry whose fields all default to null when absent; JSON keys mediaType and
 * mediaName fill type and name.
 */
package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RteMedia (
    @SerialName("id") val id: String? = null,
    @SerialName("mediaType") val type: String? = null,
    @SerialName("mediaName") val name: String? = null,
    @SerialName("images") val images: List<RteImage>? = null
)
