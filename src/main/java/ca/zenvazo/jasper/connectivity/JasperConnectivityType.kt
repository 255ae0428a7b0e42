package ca.zenvazo.jasper.connectivity

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Sealed class representing network connectivity types.
 *
 * This sealed class represents different types of network connectivity.
 */
@JasperInternalAPI
public sealed class JasperConnectivityType {
    /**
     * Represents cellular connectivity.
     *
     * This class represents cellular connectivity with a specific connectivity type.
     */
    public data class CELLULAR(val type: JasperCellularConnectivityType) : JasperConnectivityType()

    /**
     * Represents no connectivity.
     *
     * This class represents situation where there is no connectivity.
     */
    public data object NONE : JasperConnectivityType()

    /**
     * Represents WiFi connectivity.
     *
     * This class represents WiFi connectivity.
     */
    public data object WIFI : JasperConnectivityType()
}
