/*
 * Keeps the current auth token in a behavior subject and decides, when an auth-related player
 * error occurs, whether to ask the registered observer for a new token. handleError acts only when
 * a weakly held observer is still alive, a token value is set and fewer than two requests were
 * made in the last 60 seconds. In that case it marks the state pending, records the request time
 * and calls onTokenExpired. Otherwise it moves the state to error while keeping the last token. A
 * later setAuthToken call replaces the pending or error state with plain data.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperImmutableBehaviorSubjectImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.ref.WeakReference
import com.dralanor.trikot.streams.reactive.Publishers
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import kotlinx.atomicfu.atomic

public class AuthTokenHandlerImpl : AuthTokenHandler {
    override val authTokenDataState: JasperImmutableBehaviorSubjectImpl<DataState<JasperAuthToken, Throwable>> =
        JasperImmutableBehaviorSubjectImpl(
            Publishers.behaviorSubject(
                DataState.data(
                    JasperAuthToken.NotSet
                )
            )
        )
    /**
     * Held weakly, so the handler does not keep the observer alive. Once the observer is
     * collected, canRequestNewToken treats it the same as having no observer.
     */
    public var authTokenObserver: WeakReference<JasperAuthTokenObserver>? = null
    /**
     * The whole list is swapped through the atomic reference on each change and never mutated in
     * place.
     */
    private val tokenRequestTimes = atomic<List<Instant>>(emptyList())

    override fun setAuthToken(authToken: JasperAuthToken) {
        JasperLogger.instance.d("AuthTokenHandler", "AuthToken set")
        authTokenDataState.value = DataState.data(authToken)
    }

    override fun setAuthTokenObserver(observer: JasperAuthTokenObserver?) {
        JasperLogger.instance.d("AuthTokenHandler", "Observer set")

        authTokenObserver = observer?.let { WeakReference(it) }
        // reset the request times if the observer changes
        setTokenRequestTimes(emptyList())
    }

    /**
     * Needs both a live observer and an existing token value. A NotSet token, or a state with no
     * value, returns false before the rate limit is even checked.
     */
    public fun canRequestNewToken(): Boolean {
        if (authTokenObserver?.get() == null) return false
        val token = authTokenDataState.value?.value
        if (token !is JasperAuthToken.Value) return false
        return !isRateLimited()
    }

    public fun getTokenRequestTimes(): List<Instant> = tokenRequestTimes.value

    /**
     * For example, requests made 10s and 50s ago give a count of 2, so the handler is limited.
     * Once the older one is 60s old, only one request counts and another is allowed.
     */
    public fun isRateLimited(): Boolean {
        val now = Clock.System.now()
        val recentRequests = getTokenRequestTimes().count { requestTime ->
            now - requestTime < rateLimitWindow
        }
        // Rate limited once two requests happened within the window
        return recentRequests >= 2
    }

    public fun setTokenRequestTimes(value: List<Instant>) {
        tokenRequestTimes.value = value
    }

    override fun handleError(errorType: JasperPlayerErrorType): Boolean {
        // Errors outside refreshErrorTypes return false without touching the token state.
        if (errorType !in refreshErrorTypes) return false

        // A refresh is already in flight. The error counts as handled, but no request time is
        // recorded and the observer is not called again.
        if (authTokenDataState.value?.isPending() == true) {
            JasperLogger.instance.d("AuthTokenHandler","Waiting for new token to be set")
            return true
        }

        if (canRequestNewToken()) {
            JasperLogger.instance.d("AuthTokenHandler","Requesting new token for error: $errorType")
            val currentToken = authTokenDataState.value?.value
            // Pending keeps the current token as its value, so readers still see the old token
            // while the refresh runs.
            authTokenDataState.value = DataState.pending(currentToken)
            // Record the request time for rate limiting
            val now = Clock.System.now()
            // Entries older than the window are dropped before the new time is appended, so the
            // list only holds times the limit can still count.
            setTokenRequestTimes(getTokenRequestTimes().filter { now - it < rateLimitWindow } + now)
            authTokenObserver?.get()?.onTokenExpired()
            return true
        } else {
            JasperLogger.instance.d("AuthTokenHandler", "Cannot handle error: $errorType, no observer set or rate limited")
            // The state only moves to error when it is not already in error, so repeated failures
            // keep the first error object instead of replacing it.
            if (authTokenDataState.value?.isError() == false) {
                val error = Throwable("No JasperAuthTokenObserver set to handle auth token expiration or rate limit reached")
                authTokenDataState.value = DataState.error(error, authTokenDataState.value?.value)
            }
        }

        return false
    }

    override fun isTokenValid(): Boolean {
        val currentToken = authTokenDataState.value?.value
        val isTokenValueSet = currentToken is JasperAuthToken.Value
        val hasData = authTokenDataState.value?.hasData(false, false)
        return isTokenValueSet && hasData == true
    }

    private companion object {
        private val refreshErrorTypes: List<JasperPlayerErrorType> = listOf(
            JasperPlayerErrorType.HTTP_UNAUTHORIZED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR
        )
        /**
         * Shared by isRateLimited for counting and by handleError for pruning, so both use the
         * same 60-second span.
         */
        private val rateLimitWindow: Duration = 60.seconds
    }
}
