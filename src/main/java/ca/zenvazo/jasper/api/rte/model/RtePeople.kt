/*
 * Decoded role entry; both JSON keys are required, and isCastRole is derived from role.
 */
package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RtePeople (
    @SerialName("members") val members: List<String>,
    @SerialName("role") val role: String
) {
    /**
     * Case-insensitive, so "Cast" or "CAST" also count.
     */
    val isCastRole: Boolean = role.equals(CAST_ROLE, ignoreCase = true)

    companion object {
        const val CAST_ROLE = "cast"
    }
}
