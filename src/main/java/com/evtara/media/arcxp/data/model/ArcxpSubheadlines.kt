/*
 * Serializable subheadline wrapper with one optional basic string, null when missing.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ArcxpSubheadlines(
    val basic: String? = null,
)
