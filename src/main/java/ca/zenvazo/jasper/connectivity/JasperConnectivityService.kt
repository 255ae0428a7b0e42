package ca.zenvazo.jasper.connectivity

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * The connectivity service interface.
 *
 * This interface provides functionality for getting network connectivity information.
 */
@JasperInternalAPI
public interface JasperConnectivityService {
    /**
     * A single shared NoJasperConnectivityService instance, visible only inside this module.
     */
    public companion object {
        internal val none: NoJasperConnectivityService =
            NoJasperConnectivityService()
    }

    /**
     * Gets the cellular connection type.
     */
    public val cellularConnectionType: JasperCellularConnectivityType
}
