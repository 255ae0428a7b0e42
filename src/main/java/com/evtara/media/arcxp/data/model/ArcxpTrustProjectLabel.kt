package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Trust project label data
 *
 * @property trustProject Trust project
 */
@Serializable
data class ArcxpTrustProjectLabel(
    @SerialName("trust_project")
    val trustProject: ArcxpTrustProject? = null
)
