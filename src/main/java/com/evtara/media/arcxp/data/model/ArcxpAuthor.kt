/*
 * Models an author object decoded with kotlinx.serialization; every property defaults to null, so
 * absent JSON keys decode to null instead of failing.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpAuthor(
    val name: String? = null,
    val image: ArcxpImage? = null,
    @SerialName("additional_properties")
    val additionalProperties: AdditionalProperties? = null,
    val url: String? = null
) {
    @Serializable
    data class AdditionalProperties(
        val original: Original? = null
    ) {
        /**
         * Reached in JSON as additional_properties.original.author_type.
         */
        @Serializable
        data class Original(
            @SerialName("author_type")
            val authorType: String? = null
        )
    }
}
