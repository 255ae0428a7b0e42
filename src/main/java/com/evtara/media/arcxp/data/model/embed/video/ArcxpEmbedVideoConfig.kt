package com.evtara.media.arcxp.data.model.embed.video

import com.evtara.media.arcxp.data.model.ArcxpCollectionItemAdditionalProperties
import com.evtara.media.arcxp.data.model.ArcxpImage
import com.evtara.media.arcxp.data.serializer.ArcxpImageSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model for embed video
 */
@Serializable
data class ArcxpEmbedVideoConfig (
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    @Serializable(with = ArcxpImageSerializer::class)
    val thumbnail: ArcxpImage? = null,
    @SerialName("additional_properties") val additionalProperties: ArcxpCollectionItemAdditionalProperties? = null
)
