package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The layouts a cluster block offers, in the page editor's order.
 */
@Serializable
enum class ArcxpClusterType {
    @SerialName("option1") OPTION1,
    @SerialName("option2") OPTION2,
    @SerialName("option3") OPTION3,
    @SerialName("option4") OPTION4,
    @SerialName("option5") OPTION5,
    @SerialName("option6") OPTION6,
}
