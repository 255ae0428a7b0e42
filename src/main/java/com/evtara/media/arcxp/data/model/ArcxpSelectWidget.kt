/*
 * Kotlinx-serializable pair of an optional id and name, each null when its key is missing.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ArcxpSelectWidget(
    val id: String? = null,
    val name: String? = null
)
