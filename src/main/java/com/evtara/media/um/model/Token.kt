/*
 * Represents auth state as either no token or a serializable bundle holding both tokens, the
 * decoded access token and its info, creation time, lifetime and account.
 */
package com.evtara.media.um.model

import com.evtara.media.um.jwt.JWT
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

sealed class Token {

    data object NotSet: Token()

    @Serializable
    data class Value(
        val accessToken: String,
        val accessTokenJWT: JWT,
        val accessTokenInfo: AccessToken,
        val refreshToken: String,
        val createdDate: Long,
        val expiresInSeconds: Long,
        val accountId: String,
    ): Token() {
        /**
         * Derived on each read, so 3600 stored seconds gives a one-hour Duration.
         */
        val expiresIn: Duration
            get() = expiresInSeconds.toDuration(DurationUnit.SECONDS)
    }
}
