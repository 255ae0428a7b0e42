package ca.zenvazo.jasper.connectivity

/**
 * A no-op implementation of [JasperConnectivityService], for a host that gives no connectivity
 * service.
 */
public class NoJasperConnectivityService : JasperConnectivityService {
    /**
     * Without a service nothing is known about the cellular link.
     */
    override val cellularConnectionType: JasperCellularConnectivityType = JasperCellularConnectivityType.CELLULAR_NA
}
