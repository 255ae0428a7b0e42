/*
 * Decodes a blackout response with kotlinx.serialization, where each field reads its capitalized
 * key or a camel-case alias and stays null when the key is absent.
 */
package ca.zenvazo.jasper.api.capi.models.blackout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Current and past blackouts are both decoded as lists of CapiBlackoutTimeRange.
 */
@Serializable
data class CapiWithFlexmonSecurityBlackoutResponse(
    @SerialName("Allowed") @JsonNames("allowed") val allowed: Boolean? = null,
    @SerialName("Image") @JsonNames("image") val image: ImageBlackoutResponse? = null,
    @SerialName("TimeRanges") @JsonNames("timeRanges") val timeRanges: List<CapiBlackoutTimeRange>? = null,
    @SerialName("PastBlackouts") @JsonNames("pastBlackouts") val pastBlackouts: List<CapiBlackoutTimeRange>? = null,
) {
    /**
     * Nested image object holding only a URL string.
     */
    @Serializable
    data class ImageBlackoutResponse(
        @SerialName("Url") @JsonNames("url") val imageUrl: String? = null,
    )
}
