/*
 * Maps a login reply's snake_case JSON keys onto properties, then turns the reply into a
 * Token.Value by parsing the access token as a JWT.
 */
package com.evtara.media.um.model.response

import com.evtara.media.um.jwt.JWTParser
import com.evtara.media.um.model.AccessToken
import com.evtara.media.um.model.Token
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * accountId defaults to null, so a reply with no account_id key still decodes.
 */
@Serializable
data class LoginResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("creation_date")
    val creationDate: Long,
    @SerialName("expires_in")
    val expiresIn: Long,
    @SerialName("account_id")
    val accountId: String? = null
)

fun LoginResponse.toTokenValue(jwtParser: JWTParser, json: Json): Token.Value {
    val jwt = jwtParser.parse(accessToken)
    /**
     * The JWT payload string is decoded as AccessToken with the given Json, and a null accountId
     * becomes an empty string.
     */
    return Token.Value(
        accessToken,
        jwt,
        json.decodeFromString(AccessToken.serializer(), jwt.payload),
        refreshToken,
        creationDate,
        expiresIn,
        accountId.orEmpty()
    )
}
