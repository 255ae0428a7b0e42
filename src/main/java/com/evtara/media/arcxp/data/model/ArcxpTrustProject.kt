package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/**
 * Trust project data
 *
 * @property display Display status
 * @property text Text
 */
@Serializable
data class ArcxpTrustProject(
    val display: Boolean,
    val text: String
)
