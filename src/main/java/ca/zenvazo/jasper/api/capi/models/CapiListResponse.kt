/*
 * Holds the list of items decoded from a JSON object's "Items" key.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiListResponse<T>(
    @SerialName("Items") val items: List<T>
)
