/*
 * Reads "VideoAdRule" as a nullable String, using the default when the key is missing.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperCapiAdRights(
    @SerialName("VideoAdRule")
    val videoAdRule: String? = ""
)
