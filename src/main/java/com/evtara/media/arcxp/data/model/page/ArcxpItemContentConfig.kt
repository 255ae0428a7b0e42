/*
 * Decodes a JSON content configuration into one of three subtypes, chosen by the "contentService"
 * field. Each subtype reads a nested "contentConfigValues" object; the two content-api variants
 * keep only its "_id", while the axis variant keeps an integer.
 */
package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The discriminator value must match one subtype's SerialName, or decoding throws.
 */
@Serializable
@JsonClassDiscriminator("contentService")
sealed interface ArcxpItemContentConfig {

    @Serializable
    @SerialName("content-api")
    data class ArcxpContent(
        @SerialName("contentConfigValues")
        val contentConfig: ContentConfig? = null
    ) : ArcxpItemContentConfig {

        @Serializable
        data class ContentConfig(
            @SerialName("_id")
            val id: String? = null
        )
    }

    @Serializable
    @SerialName("content-api-video")
    data class ArcxpContentVideo(
        @SerialName("contentConfigValues")
        val contentConfig: ContentConfig? = null
    ) : ArcxpItemContentConfig {

        @Serializable
        data class ContentConfig(
            @SerialName("_id")
            val id: String? = null
        )
    }

    @Serializable
    @SerialName("axis-api-custom")
    data class Axis(
        @SerialName("contentConfigValues")
        val contentConfig: ContentConfig? = null
    ) : ArcxpItemContentConfig {

        /**
         * Has no backing field, so it is not serialized; null when either level is absent.
         */
        val axisId: Int? get() = contentConfig?.axisId

        @Serializable
        data class ContentConfig(
            @Serializable(EmptyStringAsNullIntSerializer::class)
            val axisId: Int? = null
        )
    }
}
