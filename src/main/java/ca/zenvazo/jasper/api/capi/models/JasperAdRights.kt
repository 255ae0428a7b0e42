/*
 * Serializable model that maps the VideoAdRule field, and uses its default when the field is
 * absent from the input.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperAdRights(
    @SerialName("VideoAdRule")
    val videoAdRule: String? = "",
)
