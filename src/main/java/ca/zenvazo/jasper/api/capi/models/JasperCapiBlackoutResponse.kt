/*
 * Models a blackout response for kotlinx.serialization as nested classes: constraints hold
 * blackout settings (allowed flag, image, time ranges), and past blackouts reuse the same
 * time-range type.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing keys decode as null rather than failing.
 */
@Serializable
data class JasperCapiBlackoutResponse(
    @SerialName("Constraints")
    val constraints: JasperConstraintsResponse? = null,
    @SerialName("PastBlackouts")
    val pastBlackouts: List<JasperBlackoutsTimeRanges>? = null
) {
    @Serializable
    data class JasperConstraintsResponse(
        @SerialName("Blackouts")
        val blackouts: JasperBlackoutsResponse? = null
    ) {

        /**
         * A missing Allowed key gives null, not false, so callers must handle null on its own.
         */
        @Serializable
        data class JasperBlackoutsResponse(
            @SerialName("Allowed")
            val allowed: Boolean? = null,
            @SerialName("Image")
            val image: JasperImageBlackoutResponse? = null,
            @SerialName("TimeRanges")
            val timeRanges: List<JasperBlackoutsTimeRanges>? = null
        ) {
            /**
             * SerialName binds the JSON key Url to the differently named imageUrl property.
             */
            @Serializable
            data class JasperImageBlackoutResponse(
                @SerialName("Url")
                val imageUrl: String? = null
            )
        }
    }
}
