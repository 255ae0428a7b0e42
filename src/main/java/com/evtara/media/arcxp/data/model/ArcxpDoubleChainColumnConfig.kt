package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a two-column block shares its width.
 */
@Serializable
enum class ArcxpDoubleChainColumnConfig {
    @SerialName("50/50") EQUAL,
    @SerialName("66/33") WIDE_FIRST,
    @SerialName("33/66") WIDE_SECOND,
}
