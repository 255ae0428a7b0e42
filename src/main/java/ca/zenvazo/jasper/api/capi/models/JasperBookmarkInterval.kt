/*
 * Maps the optional "global_interval" key to an Int, which stays null when the key is absent.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JasperBookmarkInterval(
    @SerialName("global_interval")
    val globalInterval: Int? = null
)
