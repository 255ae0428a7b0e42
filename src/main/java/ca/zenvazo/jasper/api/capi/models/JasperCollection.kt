/*
 * A collection record mapped to the "Id" and "Name" keys; a missing name decodes as an empty
 * string.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperCollection(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String = ""
)
