/*
 * Serves the token by reading the shared JasperConfiguration subject on every access, so all
 * instances share one stream and none holds a token of its own.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.player.models.JasperAuthToken
import com.dralanor.trikot.streams.reactive.BehaviorSubject

class JasperAuthenticationRepositoryImpl : JasperAuthenticationRepository {
    override val authToken: BehaviorSubject<JasperAuthToken>
        get() = JasperConfiguration.authToken
}
