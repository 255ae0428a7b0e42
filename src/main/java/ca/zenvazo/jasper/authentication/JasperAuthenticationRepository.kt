/*
 * Declares access to the authentication token as a subject that keeps its latest value.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.player.models.JasperAuthToken
import com.dralanor.trikot.streams.reactive.BehaviorSubject

interface JasperAuthenticationRepository {
    val authToken: BehaviorSubject<JasperAuthToken>
}
