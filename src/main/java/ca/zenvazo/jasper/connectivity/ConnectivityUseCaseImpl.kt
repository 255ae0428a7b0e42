package ca.zenvazo.jasper.connectivity

import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import org.reactivestreams.Publisher

/**
 * The connectivity use case class.
 *
 * This class provides a shared publisher that
 * provides the current network connectivity state.
 *
 * @param connectivityPublisher The publisher of the current network connectivity state.
 * @param jasperConnectivityService The service to get the distinct cellular connectivity types.
 */
internal class ConnectivityUseCaseImpl(
    connectivityPublisher: Publisher<ConnectivityState>,
    jasperConnectivityService: JasperConnectivityService,
) : ConnectivityUseCase {
    /**
     * @inheritedDoc
     */
    override val connectivity: Publisher<JasperConnectivityType> =
        connectivityPublisher.map {
            // shared() lets every subscriber reuse one mapped upstream subscription rather than
            // mapping once per subscriber.
            toConnectivityType(jasperConnectivityService, it)
        }.shared()

    companion object {
        /**
         * Converts a connectivity state to a connectivity type.
         *
         * @param jasperConnectivityService The service to get the cellular connection type.
         * @param connectivityState The connectivity state to convert.
         *
         * @return The connectivity type.
         */
        private fun toConnectivityType(
            jasperConnectivityService: JasperConnectivityService,
            connectivityState: ConnectivityState,
        ): JasperConnectivityType =
            when (connectivityState) {
                ConnectivityState.WIFI -> {
                    JasperConnectivityType.WIFI
                }
                ConnectivityState.CELLULAR -> {
                    // The cellular subtype is read from the service when each CELLULAR state
                    // arrives. It is not cached, so it reflects the service at that moment.
                    val cellularType = jasperConnectivityService.cellularConnectionType
                    JasperConnectivityType.CELLULAR(cellularType)
                }
                ConnectivityState.NONE -> {
                    JasperConnectivityType.NONE
                }
                // An undefined state is reported the same as no connectivity, so subscribers never
                // see a separate unknown case.
                ConnectivityState.UNDEFINED -> {
                    JasperConnectivityType.NONE
                }
            }
    }
}
