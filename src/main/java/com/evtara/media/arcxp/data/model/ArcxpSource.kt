/*
 * Serializable holder for one optional source system string, null when absent.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ArcxpSource(
    val system: String? = null,
)
