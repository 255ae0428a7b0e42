package ca.zenvazo.lib.vidi.player.cast

import java.io.Serializable

/**
 * Holder class for casting and user details.
 * @param [jwt] A JWT (JSON Web Token).
 * @param [refreshToken] A Refresh token - optional.
 * @param [deviceID] Used in certain cast scenarios to uniquely identify users - optional.
 *
 */
data class CastUserManagement(val jwt: String, val refreshToken: String? = null, val deviceID: String? = null) : Serializable
