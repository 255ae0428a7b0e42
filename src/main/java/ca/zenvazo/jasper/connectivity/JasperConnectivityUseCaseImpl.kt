/*
 * Turns the platform connectivity stream into app connectivity types, adding the current cellular
 * generation whenever the state is cellular.
 */
package ca.zenvazo.jasper.connectivity

import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared

import org.reactivestreams.Publisher

class JasperConnectivityUseCaseImpl(
    connectivityPublisher: Publisher<ConnectivityState>,
    jasperConnectivityService: JasperConnectivityService
) : JasperConnectivityUseCase {
    /**
     * The mapped stream is shared among its subscribers.
     */
    override val connectivity: Publisher<JasperConnectivityType> = connectivityPublisher
        .map {
            when (it) {
                ConnectivityState.WIFI -> JasperConnectivityType.WIFI
                // The generation is read from the service only when a cellular state arrives, so a
                // later generation change alone emits nothing.
                ConnectivityState.CELLULAR -> JasperConnectivityType.CELLULAR(jasperConnectivityService.cellularConnectionType)
                ConnectivityState.NONE -> JasperConnectivityType.NONE
                // An undefined state counts as no connection.
                ConnectivityState.UNDEFINED -> JasperConnectivityType.NONE
            }
        }
        .shared()
}
