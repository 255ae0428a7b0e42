/*
 * Represents an auth token as either NotSet or a serializable access and refresh pair.
 */
package ca.zenvazo.jasper.player.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class JasperAuthToken {
    data object NotSet : JasperAuthToken()

    @Serializable
    data class Value(
        @SerialName("accessToken") override val accessToken: String,
        val refreshToken: String
    ) : JasperAuthToken()

    /**
     * Null for NotSet; Value overrides it.
     */
    open val accessToken: String? = null
}
