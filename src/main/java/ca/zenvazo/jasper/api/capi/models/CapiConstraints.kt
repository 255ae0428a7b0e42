/*
 * Maps a constraints JSON object with capitalized keys onto four required nested groups, three of
 * them declared here.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiConstraints(
    @SerialName("Authentication")
    val authentication: CapiAuthentication,

    @SerialName("Security")
    val security: CapiSecurity,

    @SerialName("Geo")
    val geo: CapiGeo,

    @SerialName("Blackouts")
    val blackouts: CapiBlackouts
) {
    /**
     * Type may be missing or null and then stays null.
     */
    @Serializable
    data class CapiSecurity(
        @SerialName("Type")
        val type: String? = null
    )

    /**
     * Allowed has no default, so decoding fails without it.
     */
    @Serializable
    data class CapiGeo(
        @SerialName("Allowed")
        val allowed: Boolean,
    )

    /**
     * Image defaults to null when absent.
     */
    @Serializable
    data class CapiBlackouts(
        @SerialName("Allowed")
        val allowed: Boolean,

        @SerialName("Image")
        val image: CapiImage? = null,
    )
}
