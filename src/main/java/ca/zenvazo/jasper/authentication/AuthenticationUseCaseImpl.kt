/*
 * Derives the authentication streams from the token state held by AuthTokenHandler. Each state
 * emission is mapped either to an optional Bearer header value or to a Boolean telling whether an
 * access token is present. The current token can also be decoded into a JWT payload on demand. The
 * decoder is lenient and ignores unknown keys, so extra claims do not make decoding fail.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.jwt.JwtParser
import ca.zenvazo.jasper.jwt.JwtPayload
import ca.zenvazo.jasper.jwt.impl.JwtParserImpl
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.reactivestreams.Publisher

internal class AuthenticationUseCaseImpl(
    private val authTokenHandler: AuthTokenHandler,
    private val jwtParser: JwtParser = JwtParserImpl()
) : JasperAuthenticationUseCase {
    private val json = Json { configureJson(this) }

    /**
     * distinctUntilChanged runs before the mapping, so an equal state emitted twice does not
     * produce a second header emission.
     */
    override val bearerAuthToken: Publisher<DataState<JasperOptional<String>, Throwable>> =
        authTokenHandler.authTokenDataState
            .distinctUntilChanged()
            .map(::toBearerState)

    /**
     * Deduplicated after mapping, so changes between pending, data and error that keep the same
     * token presence emit nothing new.
     */
    override val isAuthenticated: Publisher<Boolean> =
        authTokenHandler.authTokenDataState
            .map(::hasAccessToken)
            .distinctUntilChanged()

    /**
     * Yields null when no token value is set, when the parser rejects the token, or when the
     * payload fails to decode. Decode failures are logged, not thrown.
     */
    @Deprecated("We should avoid prying the JWT payload")
    override val jwtPayload: JwtPayload?
        get() = currentAccessToken()?.let { token ->
            jwtParser.parse(token)?.let { jwt ->
                try {
                    json.decodeFromString<JwtPayload>(jwt.payload)
                } catch (exception: Exception) {
                    val message = exception.message ?: "Invalid jwt token"
                    JasperLogger.instance.e("JasperJwt", message)
                    null
                }
            }
        }

    private fun currentAccessToken(): String? {
        val currentToken = authTokenHandler.authTokenDataState.value?.value

        return (currentToken as? JasperAuthToken.Value)?.accessToken
    }

    private companion object {
        private fun configureJson(builder: JsonBuilder) {
            builder.isLenient = true
            builder.ignoreUnknownKeys = true
        }

        private fun toBearerState(
            state: DataState<JasperAuthToken, Throwable>,
        ): DataState<JasperOptional<String>, Throwable> {
            // While the custom content override is enabled, every state maps to data with an empty
            // header, whatever token is held.
            if (JasperConfiguration.customContentOverride.enabled) {
                return DataState.data(JasperOptional(null))
            }

            // Only the token carried by the state is converted. For example, a Value with access
            // token abc becomes Bearer abc, and any other token becomes an empty optional.
            return state.mapData { token ->
                this.toBearerHeader(token)
            }
        }

        private fun hasAccessToken(state: DataState<JasperAuthToken, Throwable>): Boolean =
            state.value is JasperAuthToken.Value

        private fun toBearerHeader(token: JasperAuthToken): JasperOptional<String> =
            when (token) {
                is JasperAuthToken.Value -> JasperOptional("Bearer ${token.accessToken}")
                else -> JasperOptional(null)
            }
    }
}
