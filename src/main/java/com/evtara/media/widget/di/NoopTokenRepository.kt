/*
 * Provides a TokenRepository that never holds a user token. Both token and currentToken stay
 * Token.NotSet. Every fetch, refresh and requireUserToken call returns a publisher that fails with
 * IllegalStateException, and persistToken and clearData do nothing, so nothing ever changes that
 * state.
 */
package com.evtara.media.widget.di

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class NoopTokenRepository : TokenRepository {
    /**
     * Built once and returned by every read of token, so all subscribers get the same publisher of
     * Token.NotSet.
     */
    private val tokenPublisher = just<Token>(Token.NotSet)
    override val currentToken: Token = Token.NotSet

    override val token: Publisher<Token>
        get() = tokenPublisher

    override fun fetchToken(
        username: String,
        password: String,
        persistToken: Boolean,
    ): Publisher<DataState<Token.Value, Throwable>> {
        // The error is returned inside the publisher rather than thrown, so callers see it only
        // when they subscribe.
        return Publishers.error(IllegalStateException())
    }

    override fun fetchToken(
        magicLinkToken: String,
        persistToken: Boolean,
    ): Publisher<DataState<Token.Value, Throwable>> {
        return Publishers.error(IllegalStateException())
    }

    override fun refreshToken(token: Token.Value?): Publisher<DataState<Token.Value, Throwable>> {
        return Publishers.error(IllegalStateException())
    }

    override fun refreshTokenWithSubId(subId: String): Publisher<DataState<Token.Value, Throwable>> {
        return Publishers.error(IllegalStateException())
    }

    override fun fetchTokenForApplePurchase(receiptData: String): Publisher<DataState<Token.Value, Throwable>> {
        return Publishers.error(IllegalStateException())
    }

    override fun fetchTokenForGooglePurchase(
        packageName: String,
        subscriptionId: String,
        token: String,
        signature: String,
    ): Publisher<DataState<Token.Value, Throwable>> {
        return Publishers.error(IllegalStateException())
    }

    override fun forceRefreshToken(
        refreshToken: String,
        profileId: String?,
    ): Publisher<DataState<Token.Value, Throwable>> {
        return Publishers.error(IllegalStateException())
    }

    /**
     * The given token is dropped, so a later read of token or currentToken still gives NotSet.
     */
    override fun persistToken(token: Token.Value) {}
    override fun clearData() {}

    /**
     * block is never called, so work that needs a user token fails with the error instead of
     * running.
     */
    override fun <T> requireUserToken(block: (Token.Value) -> Publisher<T>): Publisher<T> {
        return Publishers.error(IllegalStateException())
    }
}
