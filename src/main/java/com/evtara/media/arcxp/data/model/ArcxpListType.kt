package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ArcxpListType {
    @SerialName("unordered")
    UNORDERED,

    @SerialName("ordered")
    ORDERED,
}
