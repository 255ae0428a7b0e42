/*
 * Declares how a Token.Value is obtained, from store purchase data, a magic link, credentials or a
 * refresh token. The token is also exposed as a Publisher and as a nullable current snapshot, and
 * it can be persisted or cleared.
 */
package com.evtara.media.um.repository

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface TokenRepository {
    val token: Publisher<Token>
    val currentToken: Token?

    fun fetchTokenForApplePurchase(receiptData: String): Publisher<DataState<Token.Value, Throwable>>

    fun fetchTokenForGooglePurchase(
        packageName: String,
        subscriptionId: String,
        token: String,
        signature: String
    ): Publisher<DataState<Token.Value, Throwable>>

    /**
     * persistToken defaults to true here and in the credentials overload, so callers pass false to
     * opt out.
     */
    fun fetchToken(
        magicLinkToken: String,
        persistToken: Boolean = true
    ): Publisher<DataState<Token.Value, Throwable>>

    fun fetchToken(
        username: String,
        password: String,
        persistToken: Boolean = true
    ): Publisher<DataState<Token.Value, Throwable>>

    fun forceRefreshToken(
        refreshToken: String,
        profileId: String? = null
    ): Publisher<DataState<Token.Value, Throwable>>

    fun refreshTokenWithSubId(subId: String): Publisher<DataState<Token.Value, Throwable>>

    /**
     * The token argument is optional and defaults to null.
     */
    fun refreshToken(token: Token.Value? = null): Publisher<DataState<Token.Value, Throwable>>

    fun persistToken(token: Token.Value)

    fun clearData()

    /**
     * Takes a block that builds a Publisher from a user token, and the result keeps the block's
     * element type T.
     */
    fun <T> requireUserToken(block: (Token.Value) -> Publisher<T>): Publisher<T>
}
