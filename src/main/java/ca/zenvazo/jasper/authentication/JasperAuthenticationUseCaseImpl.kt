/*
 * Derives authentication state from the repository's auth token stream. Synchronous getters read
 * the stream's current value, while two publishers map each emission into a bearer header and an
 * authenticated flag. The access token is parsed as a JWT and its payload decoded into JwtPayload
 * on every read, and a decode failure is logged and yields null. The bearer header is withheld
 * whenever the custom content override is enabled at the moment a token is mapped.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.jwt.JasperJwt
import ca.zenvazo.jasper.jwt.JwtParser
import ca.zenvazo.jasper.jwt.JwtPayload
import ca.zenvazo.jasper.jwt.impl.JasperJwtParserImpl
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map

import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

/**
 * Default implementation of the JasperAuthenticationUseCase interface
 *
 * @param authenticationRepository Jasper repository which provides the auth token to use
 */
class JasperAuthenticationUseCaseImpl(
    private val authenticationRepository: JasperAuthenticationRepository,
    private val jwtParser: JwtParser = JasperJwtParserImpl()
) : JasperAuthenticationUseCase {

    override val authToken: JasperAuthToken
        // Falls back to NotSet when the repository holds no token
        get() = authenticationRepository.authToken.value ?: JasperAuthToken.NotSet

    /**
     * Null whenever the token is NotSet; refreshToken below follows the same rule.
     */
    override val accessToken: String?
        get() = (authToken as? JasperAuthToken.Value)?.accessToken

    override val refreshToken: String?
        get() = (authToken as? JasperAuthToken.Value)?.refreshToken

    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    override val jwtPayload: JwtPayload?
        get() {
            // Stays null when there is no access token, when the parser returns null, or when
            // decoding throws.
            var decodedJwtPayload: JwtPayload? = null
            this.accessToken?.let {
                val jwtPayload: JasperJwt? = jwtParser.parse(it)
                jwtPayload?.let { jwt ->
                    try {
                        decodedJwtPayload = json.decodeFromString(JwtPayload.serializer(), jwt.payload)
                    } catch (e: Exception) {
                        // Uses a fixed fallback text when the exception carries no message.
                        JasperLogger.instance.e("JasperJwt", e.message ?: "Invalid jwt token")
                    }
                }
            }

            return decodedJwtPayload
        }

    /**
     * distinctUntilChanged drops repeated equal tokens, and every token is wrapped as
     * DataState.data, so this mapping never emits an error state.
     */
    override val bearerAuthToken: Publisher<DataState<JasperOptional<String>, Throwable>> = authenticationRepository.authToken
        .distinctUntilChanged()
        .map { DataState.data(it.toBearerAuthHeader()) }

    /**
     * Emits for every token, repeats included, because this stream has no distinctUntilChanged.
     */
    override val isAuthenticated: Publisher<Boolean> = authenticationRepository.authToken
        .map { it.isAuthTokenValue() }

    // Auth header should not be sent when connected to custom content server
    private fun JasperAuthToken.toBearerAuthHeader(): JasperOptional<String> =
        if (JasperConfiguration.customContentOverride.enabled) {
            // The override is checked only when a token is mapped, so toggling it alone does not
            // re-emit a header.
            JasperOptional(null)
        } else {
            // For example, a Value whose accessToken is "abc" maps to "Bearer abc".
            when (this) {
                is JasperAuthToken.Value -> JasperOptional("Bearer $accessToken")
                is JasperAuthToken.NotSet -> JasperOptional(null)
            }
        }

    private fun JasperAuthToken.isAuthTokenValue(): Boolean =
        this is JasperAuthToken.Value
}
