/*
 * Declares the authentication streams offered to internal callers: a Bearer header state, whether
 * an access token is present, and the deprecated decoded JWT payload.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.jwt.JwtPayload
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

@JasperInternalAPI
public interface JasperAuthenticationUseCase {
    public val bearerAuthToken: Publisher<DataState<JasperOptional<String>, Throwable>>

    @Deprecated("We should avoid prying the JWT payload")
    public val jwtPayload: JwtPayload?
    public val isAuthenticated: Publisher<Boolean>
}
