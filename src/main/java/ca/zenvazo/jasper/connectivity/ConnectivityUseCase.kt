package ca.zenvazo.jasper.connectivity

import org.reactivestreams.Publisher

/**
 * Subscribers get the raw platform connectivity state already mapped to JasperConnectivityType.
 */
public interface ConnectivityUseCase {
    /**
     * A publisher that provides the current network connectivity state.
     *
     * This publisher is shared since the conversion phase of the connectivity state to the
     * distinct cellular connectivity types.
     */
    public val connectivity: Publisher<JasperConnectivityType>
}
