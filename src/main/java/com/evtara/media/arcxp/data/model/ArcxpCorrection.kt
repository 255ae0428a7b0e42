package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A note added to a published story, told apart by its "correction_type".
 */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("correction_type")
sealed class ArcxpCorrection {
    abstract val text: String?

    @Serializable
    @SerialName("correction")
    data class Correction(override val text: String? = null) : ArcxpCorrection()

    @Serializable
    @SerialName("clarification")
    data class Clarification(override val text: String? = null) : ArcxpCorrection()
}
