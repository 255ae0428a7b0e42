package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.utils.JasperImmutableBehaviorSubject
import com.dralanor.trikot.datasources.DataState

public interface AuthTokenHandler {
    /**
     * Holds the latest token state. While a refresh is awaited it is pending, and it is an error
     * when no refresh could be requested. Both states still carry the last token.
     */
    public val authTokenDataState: JasperImmutableBehaviorSubject<DataState<JasperAuthToken, Throwable>>

    /**
     * Sets the authentication token.
     * @param authToken the token
     */
    public fun setAuthToken(authToken: JasperAuthToken)

    /**
     * Sets an observer to receive callback when the current auth token expires.
     */
    public fun setAuthTokenObserver(observer: JasperAuthTokenObserver?)

    /**
     * Attempts to handle an error that may require refreshing the auth token.
     *
     * @param errorType The type of error to handle.
     * @return `true` if the error can be handled by refreshing the token.
     */
    public fun handleError(errorType: JasperPlayerErrorType): Boolean

    /**
     * Checks if the current authorization token is valid for use in a request without any errors and not in a pending state.
     *
     * @return `true` if the token is valid, `false` otherwise.
     */
    public fun isTokenValid(): Boolean
}
