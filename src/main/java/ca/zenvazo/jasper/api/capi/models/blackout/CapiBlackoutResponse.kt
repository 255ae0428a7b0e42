/*
 * Maps a blackout JSON payload with capitalized keys onto nested data classes for current
 * constraints and past time ranges; every field defaults to null, so absent keys decode to null.
 */
package ca.zenvazo.jasper.api.capi.models.blackout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiBlackoutResponse(
    @SerialName("Constraints")
    val constraints: ConstraintsResponse? = null,

    @SerialName("PastBlackouts")
    val pastBlackouts: List<CapiBlackoutTimeRange>? = null
) {
    @Serializable
    data class ConstraintsResponse(
        @SerialName("Blackouts")
        val blackouts: BlackoutsResponse? = null
    ) {
        /**
         * Allowed is nullable, so a missing key stays distinct from an explicit false.
         */
        @Serializable
        data class BlackoutsResponse(
            @SerialName("Allowed")
            val allowed: Boolean? = null,

            @SerialName("Image")
            val image: ImageBlackoutResponse? = null,

            @SerialName("TimeRanges")
            val timeRanges: List<CapiBlackoutTimeRange>? = null
        ) {
            /**
             * The Url key maps to imageUrl, so the Kotlin and JSON names differ here.
             */
            @Serializable
            data class ImageBlackoutResponse(
                @SerialName("Url")
                val imageUrl: String? = null
            )
        }
    }
}
