package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A widget inside a cluster.
 *
 * Serialized structure:
 * ```json
 * {
 *   "info": {
 *     "id": "..."
 *   },
 *   "props": {
 *     "key": "value"
 *   }
 * }
 * ```
 *
 * All `props` values are strings.
 */
@Serializable
data class ArcxpClusterWidget(
    /** Widget metadata. Contains the [Info.id] of the widget. */
    val info: Info? = null,
    /** Widget configuration properties keyed by their name. Values are raw strings. */
    @SerialName("props") val properties: Map<String, String> = emptyMap(),
) {
    /** Widget-specific information. */
    @Serializable
    data class Info(
        /** Widget identifier. */
        val id: String? = null,
    )
}
