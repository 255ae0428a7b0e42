/*
 * Obtains, refreshes and stores the user's auth token against the configured API. The token is
 * held in a behavior subject that starts as Token.NotSet and is filled from secure storage on a
 * background coroutine. Each public fetch or refresh call returns a cold publisher; on
 * subscription it builds a request, either a form-encoded grant to login/v2.1 or a JSON
 * purchase-restore body, and hands it to executeLogin. executeLogin starts the HTTP call, turns
 * the login response into a Token.Value, can save it to both the subject and secure storage, and
 * wraps the outcome in DataState. A 400 error on a saving call wipes the stored token through
 * clearData.
 */
package com.evtara.media.um.repository.impl

import com.evtara.media.um.extensions.isHttpErrorCode
import com.evtara.media.um.http.UmHttpRequestFactory
import com.evtara.media.um.jwt.JWTParser
import com.evtara.media.um.logger.UmLogger
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.request.AppleRestorePurchaseBody
import com.evtara.media.um.model.request.GoogleRestorePurchaseBody
import com.evtara.media.um.model.response.LoginResponse
import com.evtara.media.um.model.response.toTokenValue
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.repository.UserNotAuthenticatedException
import com.evtara.media.um.services.SecureStorage
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.SharedExecutionPublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.formUrlEncode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher
import kotlin.coroutines.CoroutineContext

/**
 * The coroutineContext argument only chooses where the initial read from secure storage runs; all
 * other work happens on subscription to the returned publishers.
 */
@Single
internal class TokenRepositoryImpl(
    private val configurationRepository: ConfigurationRepository,
    private val basicHeaderProvider: HttpHeaderProvider,
    private val httpRequestFactory: UmHttpRequestFactory,
    private val secureStorage: SecureStorage,
    @Named("UM_JSON") private val jsonParser: Json,
    private val jwtParser: JWTParser,
    coroutineContext: CoroutineContext = Dispatchers.IO
) : TokenRepository {
    /**
     * Only the initial load, persistToken and clearData write this subject; buildRefreshRequest
     * also reads it when deciding whether to send a refresh_token field.
     */
    private val tokenState = Publishers.behaviorSubject<Token>(Token.NotSet)

    override val token: BehaviorSubject<Token> = tokenState

    init {
        // Restore the persisted token in the background
        MainScope().launch(coroutineContext) {
            // When nothing is stored, or the stored JSON cannot be decoded, loadPersistedToken
            // yields Token.NotSet, so the subject never keeps a stale in-memory value from before
            // the read.
            tokenState.value = loadPersistedToken()
        }
    }

    /**
     * requireUserToken and withUserToken treat any value that is not a Token.Value, including
     * Token.NotSet, as not signed in.
     */
    override val currentToken: Token?
        get() = token.value

    /**
     * When persistToken is false, the current token is neither cleared beforehand nor replaced by
     * the result, and a 400 error leaves it untouched.
     */
    override fun fetchToken(magicLinkToken: String, persistToken: Boolean): ColdPublisher<DataState<Token.Value, Throwable>> = ColdPublisher { cancellableManager ->
        fetchMagicLinkTokenPublisher(persistToken, magicLinkToken, cancellableManager)
    }

    /**
     * Follows the same persistence rules as the magic-link variant, using the password grant
     * instead.
     */
    override fun fetchToken(
        username: String,
        password: String,
        persistToken: Boolean
    ): ColdPublisher<DataState<Token.Value, Throwable>> {
        return ColdPublisher { cancellableManager ->
            fetchPasswordTokenPublisher(persistToken, username, password, cancellableManager)
        }
    }

    /**
     * Purchase restores always clear the current token first and always save the result; there is
     * no opt-out.
     */
    override fun fetchTokenForApplePurchase(receiptData: String): ColdPublisher<DataState<Token.Value, Throwable>> {
        return ColdPublisher { cancellableManager ->
            restoreApplePurchasePublisher(receiptData, cancellableManager)
        }
    }

    override fun fetchTokenForGooglePurchase(
        packageName: String,
        subscriptionId: String,
        token: String,
        signature: String
    ): ColdPublisher<DataState<Token.Value, Throwable>> {
        return ColdPublisher { cancellableManager ->
            restoreGooglePurchasePublisher(packageName, subscriptionId, token, signature, cancellableManager)
        }
    }

    /**
     * Refreshes with a refresh token supplied by the caller instead of the stored one; a non-null
     * profileId is added as profile_id.
     */
    override fun forceRefreshToken(refreshToken: String, profileId: String?): Publisher<DataState<Token.Value, Throwable>> {
        return ColdPublisher { cancellableManager ->
            forceRefreshWithProfilePublisher(refreshToken, profileId, cancellableManager)
        }
    }

    /**
     * When a token is given, each subscription sends its own request. When it is null, callers get
     * the one shared publisher, which refreshes whatever token is current when it executes.
     */
    override fun refreshToken(token: Token.Value?): Publisher<DataState<Token.Value, Throwable>> =
        token?.let { token ->
            ColdPublisher { cancellableManager ->
                refreshWithTokenPublisher(token, cancellableManager)
            }
        } ?: sharedTokenPublisher

    /**
     * Uses the stored token's refresh token and sends subId as profile_id; when no user is signed
     * in, it emits a DataState error instead of making a request.
     */
    override fun refreshTokenWithSubId(subId: String): Publisher<DataState<Token.Value, Throwable>> {
        return ColdPublisher { cancellableManager ->
            refreshWithSubIdPublisher(subId, cancellableManager)
        }
    }

    /**
     * Unlike withUserToken, a missing user here ends the publisher with an error rather than
     * emitting a DataState.Error item. The block runs only when a Token.Value is present.
     */
    override fun <T> requireUserToken(block: (value: Token.Value) -> Publisher<T>): Publisher<T> {
        val token = currentToken
        return when (token) {
            is Token.Value -> block(token)
            else -> Publishers.error(UserNotAuthenticatedException())
        }
    }

    /**
     * Both steps run on every call, even when nothing is stored, so observers always receive
     * Token.NotSet.
     */
    override fun clearData() {
        tokenState.value = Token.NotSet
        secureStorage.delete(TOKEN_KEY)
    }

    /**
     * The subject is updated before the storage write, so observers see the new token even if
     * saving throws. A RuntimeException is only logged, which can leave memory and storage holding
     * different tokens until the next save.
     */
    override fun persistToken(token: Token.Value) {
        tokenState.value = token
        try {
            secureStorage.putString(jsonParser.encodeToString(Token.Value.serializer(), token), TOKEN_KEY)
        } catch (e: RuntimeException) {
            UmLogger.e("UM", "Failed to save profile")
        }
    }

    /**
     * Each raw LoginResponse becomes a Token.Value through its toTokenValue extension, which uses
     * both parsers.
     */
    private fun mapTokenResponse(publisher: Publisher<LoginResponse>) =
        publisher.map { it.toTokenValue(jwtParser, jsonParser) }

    /**
     * Created once per repository, so every refreshToken(null) caller receives this same instance;
     * its block builds a fresh refresh publisher for each execution.
     */
    private val sharedTokenPublisher = SharedExecutionPublisher {
        refreshCurrentToken()
    }

    private fun refreshCurrentToken(): Publisher<DataState<Token.Value, Throwable>> {
        return ColdPublisher { cancellableManager ->
            refreshWithCurrentTokenPublisher(cancellableManager)
        }
    }

    /**
     * For example, refresh token "r1" and profileId "p2" give the body
     * grant_type=refresh_token&refresh_token=r1&profile_id=p2 when the subject holds a value.
     */
    private fun buildRefreshRequest(refreshToken: String, profileId: String? = null): RequestBuilder {
        return ParametersBuilder().apply {
            append("grant_type", "refresh_token")
            // The check looks at the subject's current value, but the text sent is always the
            // refreshToken argument.
            tokenState.value?.let {
                append("refresh_token", refreshToken)
            }
            if (profileId != null) {
                append("profile_id", profileId)
            }
        }.build().let(this::buildLoginRequest)
    }

    /**
     * Every grant type (password, magic link, refresh) is posted here as a form-encoded body, so
     * values such as "@" are percent-encoded.
     */
    private fun buildLoginRequest(parameters: Parameters): RequestBuilder {
        return RequestBuilder().apply {
            method = HttpMethod.POST
            baseUrl = configurationRepository.configuration.apiUrl
            path = "login/v2.1"
            body = parameters.formUrlEncode()
            headers = mapOf("Content-Type" to "application/x-www-form-urlencoded")
        }
    }

    /**
     * Data and Pending pass through unchanged. An Error also passes through, but first runs
     * executeBlock when the error carries the given HTTP code and persist is true.
     */
    private fun Publisher<DataState<Token.Value, Throwable>>.mapErrorState(
        code: Int,
        persist: Boolean,
        executeBlock: () -> Unit
    ): Publisher<DataState<Token.Value, Throwable>> {
        return map {
            when (it) {
                is DataState.Data -> it
                is DataState.Pending -> it
                is DataState.Error -> {
                    // Example: a 400 on a saving refresh calls clearData, signing the user out,
                    // and the subscriber still receives the Error; a 401, or any error with
                    // persist false, changes nothing.
                    if (it.error.isHttpErrorCode(code) && persist) {
                        executeBlock()
                    }
                    it
                }
            }
        }
    }

    private fun executeLogin(
        request: RequestBuilder,
        cancellableManager: CancellableManager,
        persist: Boolean = true
    ): Publisher<DataState<Token.Value, Throwable>> {
        // The request and response deserialization use the basic header provider, not the user
        // token, because this call is what produces the token.
        val publisher = httpRequestFactory.createHttpRequestPublisher(
            LoginResponse.serializer(),
            request,
            basicHeaderProvider
        )
        // The call starts here, before anything subscribes to the returned chain. Adding it to the
        // manager ties its cancellation to the cold publisher's subscription.
        publisher.execute()
        cancellableManager.add(publisher)

        return mapTokenResponse(publisher)
            .map {
                // The token is saved inside the map, so storage and the subject are updated as
                // each value flows to the subscriber.
                if (persist) persistToken(it)
                it
            }
            .mapToDataState().mapErrorState(400, persist, this::clearData)
    }

    /**
     * A missing key yields Token.NotSet. A decode failure is logged and also yields NotSet, and
     * the bad entry stays in storage until clearData or persistToken replaces it.
     */
    private fun loadPersistedToken(): Token? =
        secureStorage.getString(TOKEN_KEY)?.let {
            try {
                jsonParser.decodeFromString(Token.Value.serializer(), it)
            } catch (e: RuntimeException) {
                UmLogger.e("UM", "Invalid saved profile")
                Token.NotSet
            }
        } ?: Token.NotSet

    /**
     * Reads the token once, when the cold publisher is subscribed. Failure is emitted as a
     * DataState error item so the publisher type matches a real refresh.
     */
    private fun withUserToken(block: (value: Token.Value) -> Publisher<DataState<Token.Value, Throwable>>): Publisher<DataState<Token.Value, Throwable>> {
        val token = currentToken
        return when (token) {
            is Token.Value -> block(token)
            else -> just(DataState.error(UserNotAuthenticatedException()))
        }
    }

    private fun fetchMagicLinkTokenPublisher(
        persist: Boolean,
        magicLinkToken: String,
        manager: CancellableManager
    ): Publisher<DataState<Token.Value, Throwable>> {
        // Clearing first means the subject holds NotSet while the login is in flight, and a failed
        // login leaves the user signed out.
        if (persist) {
            clearData()
        }
        val builder = ParametersBuilder().apply {
            append("grant_type", "magic_link_token")
            append("magic_link_token", magicLinkToken)
        }.build()
        val request = buildLoginRequest(builder)
        return executeLogin(request, manager, persist)
    }

    private fun fetchPasswordTokenPublisher(
        persist: Boolean,
        username: String,
        password: String,
        manager: CancellableManager
    ): Publisher<DataState<Token.Value, Throwable>> {
        // Same rule as the magic-link path: a saving login signs out the previous user before the
        // new credentials are sent.
        if (persist) {
            clearData()
        }
        val builder = ParametersBuilder().apply {
            append("grant_type", "password")
            append("username", username)
            append("password", password)
        }.build()
        val request = buildLoginRequest(builder)
        return executeLogin(request, manager, persist)
    }

    private fun restoreGooglePurchasePublisher(
        packageName: String,
        subscriptionId: String,
        token: String,
        signature: String,
        manager: CancellableManager
    ): Publisher<DataState<Token.Value, Throwable>> {
        // Cleared unconditionally, and executeLogin uses its default persist of true, so a
        // successful restore always becomes the stored token.
        clearData()
        val request = RequestBuilder().apply {
            method = HttpMethod.POST
            baseUrl = configurationRepository.configuration.apiUrl
            // Each platform has its own restore endpoint, and this body is JSON rather than the
            // form encoding used by login grants.
            path = UmPlatform.ANDROID.restorePurchaseRelativePath
            body = jsonParser.encodeToString(
                GoogleRestorePurchaseBody.serializer(),
                GoogleRestorePurchaseBody(
                    packageName = packageName,
                    subscriptionId = subscriptionId,
                    token = token,
                    apiVersion = "v3",
                    signature = signature

                )
            )

            headers = mapOf("Content-Type" to "application/json")
        }

        return executeLogin(request, manager)
    }

    private fun restoreApplePurchasePublisher(
        receiptData: String,
        manager: CancellableManager
    ): Publisher<DataState<Token.Value, Throwable>> {
        clearData()
        val request = RequestBuilder().apply {
            method = HttpMethod.POST
            baseUrl = configurationRepository.configuration.apiUrl
            // Only the receipt data is sent; as with the Google restore, the result replaces any
            // existing token.
            path = UmPlatform.IOS.restorePurchaseRelativePath
            body = jsonParser.encodeToString(
                AppleRestorePurchaseBody.serializer(),
                AppleRestorePurchaseBody(receiptData = receiptData)
            )

            headers = mapOf("Content-Type" to "application/json")
        }

        return executeLogin(request, manager)
    }

    private fun forceRefreshWithProfilePublisher(
        refreshToken: String,
        profileId: String?,
        manager: CancellableManager
    ): Publisher<DataState<Token.Value, Throwable>> {
        // The default persist of true applies, so the refreshed token is stored, and a 400 clears
        // it.
        val request = buildRefreshRequest(refreshToken, profileId)

        return executeLogin(request, manager)
    }

    private fun refreshWithTokenPublisher(
        value: Token.Value,
        manager: CancellableManager
    ): Publisher<DataState<Token.Value, Throwable>> {
        // Uses the refresh token of the given value even if the subject now holds a different
        // token.
        val request = buildRefreshRequest(value.refreshToken)

        return executeLogin(request, manager)
    }

    private fun refreshWithCurrentTokenPublisher(
        manager: CancellableManager
    ): Publisher<DataState<Token.Value, Throwable>> {
        // The token is read when the shared publisher executes, not when refreshToken(null) was
        // called.
        return withUserToken { value ->
            refreshWithValuePublisher(manager, value)
        }
    }

    private fun refreshWithValuePublisher(
        manager: CancellableManager,
        value: Token.Value
    ): Publisher<DataState<Token.Value, Throwable>> {
        // A null profileId is left out, so the server receives only grant_type and refresh_token.
        val request = buildRefreshRequest(value.refreshToken)

        return executeLogin(request, manager)
    }

    private fun refreshWithSubIdPublisher(
        subId: String,
        manager: CancellableManager
    ): Publisher<DataState<Token.Value, Throwable>> {
        return withUserToken { value ->
            refreshWithSubIdValuePublisher(subId, manager, value)
        }
    }

    private fun refreshWithSubIdValuePublisher(
        subId: String,
        manager: CancellableManager,
        value: Token.Value
    ): Publisher<DataState<Token.Value, Throwable>> {
        // Reuses the profile_id field for the subscription id.
        val request = buildRefreshRequest(value.refreshToken, subId)

        return executeLogin(request, manager)
    }

    companion object {
        /**
         * Key for the JSON-serialized Token.Value in secure storage; renaming it would stop
         * existing saved tokens from loading.
         */
        const val TOKEN_KEY = "TokenRepositoryImpl.TokenKey"
    }
}
